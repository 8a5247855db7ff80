/*
 * Interstitial click handler. It reports a click and then a close to the ad callback. It shows ad
 * type 6 with the same ad data and placement from the host activity, then closes the interstitial.
 */
package ad.ui;

import android.view.View;

import ad.view.AdManager;

import com.yk.e.activity.MainInterstitialActivity;

public final class InterstitialClickListener2 implements View.OnClickListener {
    public final MainInterstitialActivity activity;

    public InterstitialClickListener2(MainInterstitialActivity mainInterstitialActivity) {
        this.activity = mainInterstitialActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.adCallBack.onAdClick();
        activity.adCallBack.onAdClose();
        MainInterstitialActivity hostActivity = activity.hostActivity;
        // AdManager.instance is created lazily here if no other code has set it yet.
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager();
        }
        // The new ad is shown from the host activity before the interstitial is closed, so the
        // host is still in hand.
        AdManager.instance.show(hostActivity, 6, activity.adData, activity.adParams.adPlcID, false);
        activity.closeAd(activity.hostActivity);
    }
}
