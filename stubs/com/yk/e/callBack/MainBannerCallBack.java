// Stand-in for the yk ad SDK's (com.yk.e) banner callback.
package com.yk.e.callBack;

import android.view.View;

public interface MainBannerCallBack extends MainAdCallBack {
    void onAdLoaded(View adView);
}
