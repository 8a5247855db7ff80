// Stand-in for the yk ad SDK's (com.yk.e) reward video callback.
package com.yk.e.callBack;

public interface MainRewardVideoAdCallBack extends MainAdCallBack {
    void onAdVideoCache();

    void onAdVideoComplete();

    void onReward(String msg);
}
