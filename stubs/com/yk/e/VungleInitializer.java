// Stand-in for the yk ad SDK's (com.yk.e) Vungle initializer: init succeeds at once.
package com.yk.e;

import android.content.Context;

import com.vungle.ads.InitializationListener;

public final class VungleInitializer {
    public static void init(Context context, String appId, InitializationListener listener) {
        listener.onSuccess();
    }
}
