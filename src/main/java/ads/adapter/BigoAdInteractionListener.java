/*
 * Forwards an ad's interaction events to the owner's callback. Impressions carry ad info built
 * from the owner's config, and clicks and closes pass through as they are. Errors go through the
 * owner's loadFailed, and opens are ignored.
 */
package ads.adapter;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;

import view.AdInfoFactory;

public final class BigoAdInteractionListener implements AdInteractionListener {
    public final BigoNativeAdapter owner;

    public BigoAdInteractionListener(BigoNativeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdImpression() {
        owner.callback.onAdShow(AdInfoFactory.create(null, owner.adConfig));
    }

    @Override
    public void onAdClicked() {
        owner.callback.onAdClick();
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdError(AdError adError) {
        // Joins code and message; for example, code 7 with message "fail" gives "7, fail".
        final String errMessage = "" + adError.getCode() + ", " + adError.getMessage();
        owner.loadFailed(errMessage);
    }

    @Override
    public void onAdClosed() {
        owner.callback.onAdClose();
    }
}
