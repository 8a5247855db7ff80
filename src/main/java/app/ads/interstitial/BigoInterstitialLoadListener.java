/*
 * Handles a Bigo interstitial load for a BigoInterstitialLoader. The loaded ad is placed on the
 * loader's holder, and success or error is reported through that holder.
 */
package app.ads.interstitial;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.InterstitialAd;

public final class BigoInterstitialLoadListener implements AdLoadListener {
    public final BigoInterstitialLoader owner;

    public BigoInterstitialLoadListener(BigoInterstitialLoader bigoInterstitialLoader) {
        owner = bigoInterstitialLoader;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // The cast assumes the loaded Ad is an InterstitialAd; any other Ad type throws
        // ClassCastException.
        InterstitialAd interstitialAd = (InterstitialAd) ad;
        BigoInterstitialHolder bigoInterstitialHolder = owner.holder;
        bigoInterstitialHolder.interstitialAd = interstitialAd;
        // The holder's interaction listener is attached before the loaded signal goes out.
        interstitialAd.setAdInteractionListener(bigoInterstitialHolder.interactionListener);
        owner.holder.loadCallback.onAdLoaded();
    }

    @Override
    public final void onError(AdError adError) {
        owner.holder.notifyError(adError.getCode() + ", " + adError.getMessage());
    }
}
