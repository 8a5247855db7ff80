// Stand-in for the yk ad SDK's (com.yk.e) resource lookup by name.
package com.yk.e.util;

import android.content.Context;

public final class IDUtil {
    private static int id(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getString(Context context, String name) {
        int id = id(context, name, "string");
        return id == 0 ? "" : context.getString(id);
    }

    public static int getLayoutID(Context context, String name) {
        return id(context, name, "layout");
    }

    public static int getViewID(Context context, String name) {
        return id(context, name, "id");
    }
}
