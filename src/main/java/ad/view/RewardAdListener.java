/*
 * Handles rewarded video events for a debug click listener. It reports load outcomes, sends a
 * message through the owner for each callback, and keeps the owner's adLoaded flag and status
 * image in step. A cached video counts as loaded, and closing the ad clears both the flag and the
 * image.
 */
package ad.view;

import com.yk.e.callBack.MainRewardVideoAdCallBack;
import com.yk.e.object.AdInfo;

public final class RewardAdListener implements MainRewardVideoAdCallBack {
    public final RewardAdClickListener owner;

    public RewardAdListener(RewardAdClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdVideoCache() {
        AdReportManager.getInstance(owner.activity).reportEvent();
        owner.adLoaded = true;
        owner.showMessage("onAdLoaded");
        AdDebugHelper.setStatus(owner.activity, owner.imageView, true);
    }

    @Override
    public final void onAdFail(int code, String msg) {
        // Failure reports an event just as a cached video does, but it leaves the status image
        // unchanged.
        AdReportManager.getInstance(owner.activity).reportEvent();
        owner.adLoaded = false;
        AdDebugHelper.log(owner.activity, "广告加载失败，code=" + code + "，msg=" + msg);
    }

    @Override
    public final void onAdShow(AdInfo info) {
        owner.showMessage("onAdShow");
    }

    @Override
    public final void onAdVideoComplete() {
    }

    @Override
    public final void onAdClick() {
        owner.showMessage("onAdClick");
    }

    @Override
    public final void onAdClose() {
        owner.showMessage("onAdClose");
        owner.adLoaded = false;
        AdDebugHelper.setStatus(owner.activity, owner.imageView, false);
    }

    @Override
    public final void onReward(String msg) {
        owner.showMessage("onReward");
    }
}
