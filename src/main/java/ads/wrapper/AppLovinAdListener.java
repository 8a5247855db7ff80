/*
 * Forwards MAX load events to the owning AppLovinMaterialLoader: a loaded ad, its revenue value or
 * an error message each go to the matching loader method.
 */
package ads.wrapper;

import com.applovin.mediation.MaxAd;

import ad.view.MaxLoadCallback;

public final class AppLovinAdListener implements MaxLoadCallback {

    public final AppLovinMaterialLoader loader;

    public AppLovinAdListener(AppLovinMaterialLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        // Set before the ad is handed on; a network name N is stored as applovin_N.
        loader.adNetwork = "applovin_" + ad.getNetworkName();
        loader.onNativeAdLoaded(ad);
    }

    @Override
    public final void onRevenue(double revenueValue) {
        loader.reportRevenue(revenueValue);
    }

    @Override
    public final void onError(String msg) {
        loader.notifyLoadFailed(msg);
    }
}
