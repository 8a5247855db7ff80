// Stand-in for the yk ad SDK's (com.yk.e) mediation network initializer: init succeeds at once.
package com.yk.e;

import android.app.Activity;

import com.yk.e.inf.IComCallback;

public final class SdkInitializer {
    public static void initialize(Activity activity, String appId, IComCallback callback) {
        callback.onSuccess();
    }
}
