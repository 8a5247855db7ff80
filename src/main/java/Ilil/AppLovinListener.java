/*
 * Relays a MAX ad listener's callbacks to its owning MaxBannerAdapter, passing revenue and errors
 * straight through.
 */
package Ilil;

import com.applovin.mediation.MaxAd;

import common.MaxAdListener;

public final class AppLovinListener implements MaxAdListener {
    public final MaxBannerAdapter owner;

    public AppLovinListener(MaxBannerAdapter bannerAdapter) {
        owner = bannerAdapter;
    }

    @Override
    public final void onMaxAdLoaded(MaxAd ad) {
        // The network name is prefixed and stored before handleAdLoaded runs. For example, network
        // "Foo" becomes "applovin_Foo".
        owner.sourceName = "applovin_" + ad.getNetworkName();
        owner.handleAdLoaded(ad);
    }

    @Override
    public final void onRevenuePaid(double revenue) {
        owner.handleRevenue(revenue);
    }

    @Override
    public final void onError(String errorMessage) {
        owner.notifyError(errorMessage);
    }
}
