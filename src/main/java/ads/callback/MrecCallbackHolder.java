/*
 * Listens to an MREC platform and passes each event to two callbacks in turn: the one it was built
 * with, then the loader's mrecCallBack, skipping either one when it is null. Load, click, close
 * and fail are passed on the calling thread. A show is posted to the loader's activity as an
 * MrecShowRunnable that carries the AdInfo, so it arrives after this call returns and needs
 * loader.activity to be set. The platform reference is stored but not read here.
 */
package ads.callback;

import android.view.View;

import com.yk.e.callBack.MainMRECCallBack;
import com.yk.e.object.AdInfo;

import platform.MrecAdPlatform;

/**
 * The MREC platform's listener: hands each event to the caller's callback and then to the
 * loader's; the show goes through the UI thread.
 */
public final class MrecCallbackHolder implements MainMRECCallBack {
    public final MrecAdLoader loader;
    public final MrecAdPlatform platform;
    public final MainMRECCallBack callBack;

    public MrecCallbackHolder(MrecAdLoader loader, MrecAdPlatform platform, MainMRECCallBack callBack) {
        this.loader = loader;
        this.platform = platform;
        this.callBack = callBack;
    }

    @Override
    public void onAdLoaded(View adView) {
        if (callBack != null) callBack.onAdLoaded(adView);
        if (loader.mrecCallBack != null) loader.mrecCallBack.onAdLoaded(adView);
    }

    @Override
    public void onAdShow(AdInfo adInfo) {
        // Posting instead of calling the callbacks directly means a show reported on a background
        // thread reaches the callbacks on the UI thread.
        loader.activity.runOnUiThread(new MrecShowRunnable(this, adInfo));
    }

    @Override
    public void onAdClick() {
        if (callBack != null) callBack.onAdClick();
        if (loader.mrecCallBack != null) loader.mrecCallBack.onAdClick();
    }

    @Override
    public void onAdClose() {
        if (callBack != null) callBack.onAdClose();
        if (loader.mrecCallBack != null) loader.mrecCallBack.onAdClose();
    }

    @Override
    public void onAdFail(int code, String msg) {
        if (callBack != null) callBack.onAdFail(code, msg);
        if (loader.mrecCallBack != null) loader.mrecCallBack.onAdFail(code, msg);
    }
}
