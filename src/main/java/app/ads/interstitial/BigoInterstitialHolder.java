/*
 * Keeps a Bigo interstitial and turns its interaction events into calls on loadCallback, which
 * must be set before any event arrives. An impression reports an AdInfo built from two nulls, and
 * clicks and closes are passed straight on. Opening is ignored. An error becomes onAdFail with
 * code -1, carrying the Bigo code and message joined by a comma.
 */
package app.ads.interstitial;

import com.yk.e.callBack.MainInterstitialAdCallBack;

import common.AdInfoFactory;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.InterstitialAd;

/**
 * Bigo interstitial: the loaded ad and the listener that reports its events to loadCallback.
 */
public final class BigoInterstitialHolder {
    public MainInterstitialAdCallBack loadCallback;
    public InterstitialAd interstitialAd;
    public final AdInteractionListener interactionListener = new AdInteractionListener() {
        public void onAdError(AdError error) {
            notifyError(error.getCode() + ", " + error.getMessage());
        }

        public void onAdImpression() {
            loadCallback.onAdShow(AdInfoFactory.create(null, null));
        }

        public void onAdClicked() {
            loadCallback.onAdClick();
        }

        public void onAdOpened() {
        }

        public void onAdClosed() {
            loadCallback.onAdClose();
        }
    };

    public void notifyError(String msg) {
        loadCallback.onAdFail(-1, msg);
    }
}
