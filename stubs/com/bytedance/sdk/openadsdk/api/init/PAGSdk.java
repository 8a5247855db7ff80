// Stand-in for Pangle's SDK init: succeeds at once.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

public final class PAGSdk {
    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, PAGInitCallback callback) {
        callback.success();
    }
}
