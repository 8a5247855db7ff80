// Stand-in for the yk ad SDK's (com.yk.e) common ad event callback.
package com.yk.e.callBack;

import com.yk.e.object.AdInfo;

public interface MainAdCallBack {
    void onAdShow(AdInfo adInfo);

    void onAdClick();

    void onAdClose();

    void onAdFail(int code, String msg);
}
