/*
 * startLoad keeps the callback and starts a MAX native load for the thirdPosID from adConfig. The
 * loader's results come back here and are forwarded to adListener. The ad view is saved first, so
 * onMaxAdLoaded can hand it to the callback along with the stored ad.
 */
package ads.adapter;

import android.app.Activity;
import android.view.View;

import callback.NativeAdCallback;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.yk.e.callBack.MainWdNativeAdCallback;

/**
 * AppLovin MAX native adapter: loads the placement and reports the ad view.
 */
public final class AppLovinNativeAdapter extends BaseNativeAdapter implements MaxNativeAdLoader.Listener {
    public final AppLovinAdListener adListener = new AppLovinAdListener(this);
    public String platformName = "";
    public MainWdNativeAdCallback callback;
    public MaxAd loadedAd;
    public View adView;
    public double bidPrice;

    @Override
    public void startLoad(Activity activity, NativeAdCallback adCallBack) {
        this.callback = adCallBack;
        // The id is written to the shared static PlacementConfig.placementId; a missing key gives
        // an empty string.
        PlacementConfig.placementId = adConfig.optString("thirdPosID");
        MaxNativeAdLoader loader = new MaxNativeAdLoader(PlacementConfig.placementId, activity);
        loader.setNativeAdListener(this);
        loader.loadAd();
    }

    @Override
    public void onNativeAdLoaded(View view, MaxAd ad) {
        adView = view;
        adListener.onAdLoaded(ad);
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, String error) {
        adListener.onAdLoadFailed(error);
    }

    public void onMaxAdLoaded(MaxAd ad) {
        loadedAd = ad;
        callback.onAdLoaded(adView);
    }

    public void loadFailed(String msg) {
        loadError(msg);
        // Failures reach the callback with code -1 after they are recorded through loadError.
        callback.onAdFail(-1, msg);
    }

    public void setBidPrice(double price) {
        bidPrice = price;
    }
}
