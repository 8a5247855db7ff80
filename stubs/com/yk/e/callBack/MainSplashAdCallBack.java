// Stand-in for the yk ad SDK's (com.yk.e) splash callback.
package com.yk.e.callBack;

public interface MainSplashAdCallBack extends MainAdCallBack {
    void onAdLoaded();

    void onAdComplete();

    void onAdSkipped();
}
