/*
 * Receives the outcome of an AdMob interstitial load. On success the ad is stored on the owner and
 * then onAdReady is called; on failure a "code, message" string goes to notifyError.
 */
package app.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdMobLoadListener extends InterstitialAdLoadCallback {
    public final InterstitialAdHolder owner;

    public AdMobLoadListener(InterstitialAdHolder interstitialAdHolder) {
        owner = interstitialAdHolder;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        super.onAdLoaded(ad);
        // Stored before onAdReady, so the owner already holds the ad when it is told it is ready.
        owner.interstitialAd = ad;
        owner.onAdReady();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        owner.notifyError(loadAdError.getCode() + ", " + loadAdError.getMessage());
    }
}
