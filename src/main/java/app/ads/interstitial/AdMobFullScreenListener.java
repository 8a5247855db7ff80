/*
 * Translates AdMob full-screen events for an interstitial into calls on the owner's adCallback.
 * Click, dismiss and impression become onAdClick, onAdClose and onAdShow, and a failure to show
 * becomes a "code, message" string sent to notifyError. Each override calls super first.
 */
package app.ads.interstitial;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import common.AdInfoFactory;

public final class AdMobFullScreenListener extends FullScreenContentCallback {
    public final InterstitialAdHolder owner;

    public AdMobFullScreenListener(InterstitialAdHolder interstitialAdHolder) {
        owner = interstitialAdHolder;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        owner.adCallback.onAdClick();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        owner.adCallback.onAdClose();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        owner.notifyError(adError.getCode() + ", " + adError.getMessage());
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        // This impression passes the owner's extraInfo as the first argument, where the other
        // listeners pass null.
        owner.adCallback.onAdShow(AdInfoFactory.create(owner.extraInfo, owner.adConfig));
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Nothing is reported here; onAdShow is sent from onAdImpression instead.
        super.onAdShowedFullScreenContent();
    }
}
