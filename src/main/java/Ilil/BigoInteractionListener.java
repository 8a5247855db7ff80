/*
 * Maps Bigo ad interaction events onto the owning BannerAdapter. Errors go through notifyError,
 * impression, click and close go to its bannerListener, and opening is ignored.
 */
package Ilil;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;

import common.AdInfoFactory;

public final class BigoInteractionListener implements AdInteractionListener {
    public final BannerAdapter owner;

    public BigoInteractionListener(BannerAdapter bannerAdapter) {
        owner = bannerAdapter;
    }

    @Override
    public final void onAdError(AdError error) {
        // Code 1001 with message "timeout" gives "1001, timeout".
        owner.notifyError(error.getCode() + ", " + error.getMessage());
    }

    @Override
    public final void onAdImpression() {
        // Unlike BannerCallbackForwarder, bannerListener is not null-checked here. It passes null
        // as the first argument, with the owner's adConfig.
        owner.bannerListener.onAdShow(AdInfoFactory.create(null, owner.adConfig));
    }

    @Override
    public final void onAdClicked() {
        owner.bannerListener.onAdClick();
    }

    @Override
    public final void onAdOpened() {
    }

    @Override
    public final void onAdClosed() {
        owner.bannerListener.onAdClose();
    }
}
