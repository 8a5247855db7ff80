/*
 * Turns Vungle native ad events into callbacks for a VungleMaterialLoader. A playable load is
 * wrapped in a VungleMaterial stored as adData and its view is delivered; an unplayable one, or
 * one whose wrapping throws, is reported as a load failure with an empty message. Impressions,
 * clicks, and load or play errors are forwarded; start, end and leaving the app are ignored.
 */
package ads.wrapper;

import com.vungle.ads.BaseAd;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAdListener;
import com.vungle.ads.VungleError;
import com.yk.e.util.AdLog;

import ad.view.AdShowInfo;

import ads.config.AdOptions;
import ads.material.VungleMaterial;

public final class VungleNativeAdListener implements NativeAdListener {

    public final VungleMaterialLoader vungleMaterialLoader;

    public VungleNativeAdListener(VungleMaterialLoader vungleMaterialLoader) {
        this.vungleMaterialLoader = vungleMaterialLoader;
    }

    @Override
    public final void onAdLoaded(BaseAd baseAd) {
        // Checked before any cast, so an unplayable ad never reaches the loaded callback.
        if (!baseAd.canPlayAd()) {
            vungleMaterialLoader.notifyLoadFailed("");
            return;
        }

        try {
            AdOptions adsOptions = vungleMaterialLoader.adOptions;
            // A ClassCastException from this cast is caught below and reported as a load failure.
            NativeAd nativeAd = (NativeAd) baseAd;
            // The loaded ad is wrapped in its material, whose view goes to the loaded callback.
            vungleMaterialLoader.adData = new VungleMaterial(nativeAd);
            vungleMaterialLoader.callback.onAdLoaded(vungleMaterialLoader.adData.view);

        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            vungleMaterialLoader.notifyLoadFailed("");
        }
    }

    @Override
    public final void onAdStart(BaseAd baseAd) {

    }

    @Override
    public final void onAdImpression(BaseAd baseAd) {
        // No ad object is passed here, only the loader's ad info.
        vungleMaterialLoader.callback.onAdShow(AdShowInfo.create(null, vungleMaterialLoader.adInfo));
    }

    @Override
    public final void onAdEnd(BaseAd baseAd) {

    }

    @Override
    public final void onAdClicked(BaseAd baseAd) {
        // With closeOnClick set, the close is reported before the click.
        if (vungleMaterialLoader.closeOnClick) {
            vungleMaterialLoader.callback.onAdClose();
        }
        vungleMaterialLoader.callback.onAdClick();
    }

    @Override
    public final void onAdLeftApplication(BaseAd baseAd) {

    }

    @Override
    public final void onAdFailedToLoad(BaseAd baseAd, VungleError vungleError) {
        // Three error texts are joined by commas, so A, B and C give "A, B, C".
        vungleMaterialLoader.notifyError(vungleError.getMessage() + ", " +
                vungleError.getErrorMessage() + ", " + vungleError.getLocalizedMessage()
        );
    }

    @Override
    public final void onAdFailedToPlay(BaseAd baseAd, VungleError vungleError) {

        vungleMaterialLoader.notifyError(vungleError.getMessage() + ", " +
                vungleError.getErrorMessage() + ", " + vungleError.getLocalizedMessage()
        );
    }
}
