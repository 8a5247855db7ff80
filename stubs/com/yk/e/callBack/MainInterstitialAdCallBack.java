// Stand-in for the yk ad SDK's (com.yk.e) interstitial callback.
package com.yk.e.callBack;

public interface MainInterstitialAdCallBack extends MainAdCallBack {
    void onAdLoaded();

    void onAdVideoStart();

    void onAdVideoComplete();
}
