// Stand-in for the yk ad SDK's (com.yk.e) local key-value store: SharedPreferences.
package com.yk.e.util;

import android.content.Context;

public final class LocalSaveUtil {
    public static final String NAME = "yk_local_save";

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
