// Stand-in for the yk ad SDK's (com.yk.e) MREC callback.
package com.yk.e.callBack;

import android.view.View;

public interface MainMRECCallBack extends MainAdCallBack {
    void onAdLoaded(View adView);
}
