/*
 * Maps Unity Ads show events for an interstitial onto the owner. Start reports onAdShow, click
 * reports onAdClick, completion reports onAdClose, and failure goes to notifyError.
 */
package app.ads.interstitial;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import common.AdInfoFactory;

public final class UnityShowListener implements IUnityAdsShowListener {
    public final UnityInterstitialHolder owner;

    public UnityShowListener(UnityInterstitialHolder unityInterstitialHolder) {
        owner = unityInterstitialHolder;
    }

    @Override
    public final void onUnityAdsShowStart(String s) {
        owner.adCallback.onAdShow(AdInfoFactory.create(null, owner.adConfig));
    }

    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String errorMessage) {
        // The text starts with a space and omits the placement id. Error NOT_READY with message
        // "no fill" gives " with error: [NOT_READY] no fill".
        owner.notifyError(" with error: [" + unityAdsShowError + "] " + errorMessage);
    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {
        owner.adCallback.onAdClick();
    }

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        // The completion state is ignored, so a skipped ad is reported as a close just like a
        // completed one.
        owner.adCallback.onAdClose();
    }
}
