// Stand-in for the yk ad SDK's (com.yk.e) self-rendered material callback.
package com.yk.e.callBack;

import android.view.View;

public interface MainMaterialCallback extends MainAdCallBack {
    void onAdLoaded(View adView);
}
