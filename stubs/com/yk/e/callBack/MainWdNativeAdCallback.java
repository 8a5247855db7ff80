// Stand-in for the yk ad SDK's (com.yk.e) world native ad callback.
package com.yk.e.callBack;

import android.view.View;

public interface MainWdNativeAdCallback extends MainAdCallBack {
    void onAdLoaded(View adView);
}
