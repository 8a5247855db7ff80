/*
 * Passes the load result, failure message and bid price from the ad load listener straight to the
 * owning adapter.
 */
package ads.adapter;

import com.applovin.mediation.MaxAd;

import view.MaxAdLoadListener;

public final class AppLovinAdListener implements MaxAdLoadListener {

	public final AppLovinNativeAdapter owner;

	public AppLovinAdListener(AppLovinNativeAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onAdLoaded(MaxAd ad) {
		// The platform name is set before onMaxAdLoaded runs, so the owner already sees
		// "applovin_" plus the network that filled the ad.
		owner.platformName = "applovin_" + ad.getNetworkName();
		owner.onMaxAdLoaded(ad);
	}

	@Override
	public void onAdLoadFailed(String errCode) {
		owner.loadFailed(errCode);
	}

	@Override
	public void onPriceReceived(double price) {
		owner.setBidPrice(price);
	}
}
