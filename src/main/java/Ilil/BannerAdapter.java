/*
 * Loads a banner by initializing an SDK with the configured app id, and the load continues in a
 * BannerInitCallback. One BigoInteractionListener per adapter routes ad events back through the
 * stored banner listener. Errors go to the base class first, then to that listener with code -1.
 */
package Ilil;

import config.PlatformConfig;

import ads.callback.BannerCallbackHolder;

import android.app.Activity;

import com.yk.e.callBack.MainBannerCallBack;
import com.yk.e.SdkInitializer;

import sg.bigo.ads.api.NativeAd;

public final class BannerAdapter extends BaseAdAdapter {
    public String placementId = "";
    public MainBannerCallBack bannerListener;
    public NativeAd nativeAd;
    public final BigoInteractionListener interactionListener = new BigoInteractionListener(this);

    public BannerAdapter() {
        super(0);
    }

    @Override
    public final void loadBanner(Activity activity, BannerCallbackHolder bannerCallback) {
        // Stored before initialization starts. notifyError and the interaction listener read this
        // field, so they rely on loadBanner having run first.
        bannerListener = bannerCallback;
        PlatformConfig adInfo = platformConfig;
        String appId = adInfo.appId;
        placementId = adInfo.placementId;
        SdkInitializer.initialize(activity, appId, new BannerInitCallback(this, activity));
    }

    @Override
    public void notifyError(String msg) {
        super.notifyError(msg);
        bannerListener.onAdFail(-1, msg);
    }
}
