/*
 * Handles interstitial ad events for a debug click listener. Each event is logged to the owning
 * activity, and the owner's adLoaded flag and status icon are kept in step, so the owner's next
 * click either shows the ad or loads a new one. Load and failure both report an event before
 * updating state, and video start and completion are ignored.
 */
package ad.view;

import com.yk.e.callBack.MainInterstitialAdCallBack;
import com.yk.e.object.AdInfo;

public final class InterstitialAdListener implements MainInterstitialAdCallBack {

    public final InterstitialClickListener owner;

    public InterstitialAdListener(InterstitialClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdShow(AdInfo info) {
        AdDebugHelper.log(owner.activity, "Inter： onAdShow");
    }

    @Override
    public final void onAdClick() {
        AdDebugHelper.log(owner.activity, "Inter： onAdClick");
    }

    @Override
    public final void onAdLoaded() {
        AdReportManager.getInstance(owner.activity).reportEvent();
        // Setting this lets the owner's next click show the ad instead of requesting a new one.
        owner.adLoaded = true;
        AdDebugHelper.log(owner.activity, "Inter： onAdLoaded");
        AdDebugHelper.setStatus(owner.activity, owner.statusIcon, true);
    }

    @Override
    public final void onAdFail(int code, String msg) {
        AdReportManager.getInstance(owner.activity).reportEvent();
        owner.adLoaded = false;
        AdDebugHelper.log(owner.activity, "广告加载失败，code=" + code + "，msg=" + msg);
    }

    @Override
    public final void onAdClose() {
        AdDebugHelper.log(owner.activity, "Inter： onAdClose");
        owner.adLoaded = false;
        AdDebugHelper.setStatus(owner.activity, owner.statusIcon, false);
    }

    @Override
    public final void onAdVideoStart() {
    }

    @Override
    public final void onAdVideoComplete() {
    }
}
