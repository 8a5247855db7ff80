/*
 * Close button for the main interstitial. It notifies the ad callback of the close when a callback
 * is set, then closes the interstitial with the activity given at construction.
 */
package ad.ui;

import android.app.Activity;
import android.view.View;

import com.yk.e.activity.MainInterstitialActivity;
import com.yk.e.callBack.MainInterstitialAdCallBack;

public final class MainInterstitialCloseListener implements View.OnClickListener {
    public final MainInterstitialActivity interstitialActivity;
    public final Activity activity;

    public MainInterstitialCloseListener(MainInterstitialActivity interstitialActivity, Activity activity) {
        this.interstitialActivity = interstitialActivity;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainInterstitialAdCallBack adCallBack = interstitialActivity.adCallBack;
        // The callback may be null, so the close is reported only when one is present; closeAd
        // runs either way.
        if (adCallBack != null) {
            adCallBack.onAdClose();
        }
        interstitialActivity.closeAd(this.activity);
    }
}
