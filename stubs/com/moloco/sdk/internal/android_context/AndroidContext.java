// Stand-in for Moloco's application-Context holder (Kotlin default-argument form); hands on to utilcode's Utils.getApp().
package com.moloco.sdk.internal.android_context;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public final class AndroidContext {
    public static Context getContext$default(Context context, int defaults, Object marker) {
        return (defaults & 1) != 0 || context == null ? Utils.getApp() : context;
    }
}
