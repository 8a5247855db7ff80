// Stand-in for the yk ad SDK's (com.yk.e) AdMob/Facebook/Bigo initializers: init succeeds at once.
package com.yk.e;

import android.content.Context;

import com.yk.e.inf.IComCallback;

public final class NetworkSdkInitializer {
    public static void initAdmob(Context context, IComCallback callback) {
        callback.onSuccess();
    }

    public static void initFacebook(Context context, IComCallback callback) {
        callback.onSuccess();
    }

    public static void initBigo(Context context, IComCallback callback) {
        callback.onSuccess();
    }
}
