// Stand-in for the yk ad SDK's (com.yk.e) custom native ad callback.
package com.yk.e.callBack;

public interface MainCustomNativeAdCallBack extends MainAdCallBack {
    void onAdVideoStart();
}
