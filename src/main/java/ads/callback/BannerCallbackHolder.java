/*
 * Sits between a banner network and its placement loader. Load, show, click and fail reach the
 * callback the holder was built with first, then the loader's bannerCallBack, and a null target is
 * skipped. Close goes through BannerCloseRunnable on the loader activity's UI thread, so
 * loader.activity must be set before a close arrives.
 */
package ads.callback;

import android.view.View;

import com.yk.e.callBack.MainBannerCallBack;
import com.yk.e.object.AdInfo;

/**
 * Hands each banner event to the network's callback and then to the loader's callback.
 */
public final class BannerCallbackHolder implements MainBannerCallBack {
    public final BannerAdLoader loader;
    public final MainBannerCallBack callBack;

    public BannerCallbackHolder(BannerAdLoader loader, MainBannerCallBack callBack) {
        this.loader = loader;
        this.callBack = callBack;
    }

    @Override
    public void onAdLoaded(View adView) {
        if (callBack != null) callBack.onAdLoaded(adView);
        if (loader.bannerCallBack != null) loader.bannerCallBack.onAdLoaded(adView);
    }

    @Override
    public void onAdShow(AdInfo adInfo) {
        if (callBack != null) callBack.onAdShow(adInfo);
        if (loader.bannerCallBack != null) loader.bannerCallBack.onAdShow(adInfo);
    }

    @Override
    public void onAdClick() {
        if (callBack != null) callBack.onAdClick();
        if (loader.bannerCallBack != null) loader.bannerCallBack.onAdClick();
    }

    @Override
    public void onAdClose() {
        // Unlike the other events, close runs later on the UI thread, after this method has
        // returned.
        loader.activity.runOnUiThread(new BannerCloseRunnable(this));
    }

    @Override
    public void onAdFail(int code, String msg) {
        if (callBack != null) callBack.onAdFail(code, msg);
        if (loader.bannerCallBack != null) loader.bannerCallBack.onAdFail(code, msg);
    }
}
