/*
 * Relays Google Mobile Ads events for a GoogleMaterialLoader to the loader's callback: clicks,
 * impressions with show info built from the loaded ad and ad info, and loads that deliver the
 * material view. Load failures go to notifyLoadFailed, and when closeOnClick is set, opening the
 * ad destroys it and reports a close.
 */
package ads.wrapper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ad.view.AdShowInfo;
import ad.view.AdViewUtils;

public final class GoogleAdListener extends AdListener {

    public final GoogleMaterialLoader loader;

    public GoogleAdListener(final GoogleMaterialLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        loader.callback.onAdClick();
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // Code and message are joined, so code 3 with message M gives "3, M".
        loader.notifyLoadFailed(adError.getCode() + ", " + adError.getMessage());
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        loader.callback.onAdShow(AdShowInfo.create(loader.loadedAd, loader.adInfo));
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // A load event that arrives while no material is set is ignored, so no view is delivered.
        if (loader.material == null) {
            return;
        }
        // The view is passed through AdViewUtils.detach before it goes to the callback.
        AdViewUtils.detach(loader.material.view);
        loader.callback.onAdLoaded(loader.material.view);
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        if (loader.closeOnClick) {
            loader.destroyAd();
            loader.callback.onAdClose();
        }
    }

    @Override
    public final void onAdSwipeGestureClicked() {
        super.onAdSwipeGestureClicked();
    }
}
