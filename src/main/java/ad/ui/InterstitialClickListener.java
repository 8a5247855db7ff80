/*
 * Click handler for the interstitial. It passes the click, ad content and placement id to the
 * shared AdManager, then tells the listener of the click and then of the close, and finally closes
 * the interstitial from the activity it was given.
 */
package ad.ui;

import android.app.Activity;
import android.view.View;

import com.yk.e.activity.MainInterstitialActivity;
import view.AdManager;

/**
 * 插屏广告监听器
 */
public final class InterstitialClickListener implements View.OnClickListener {

    public final Activity activity;

    public final MainInterstitialActivity interstitialActivity;

    public InterstitialClickListener(MainInterstitialActivity interstitialActivity, Activity activity) {
        this.interstitialActivity = interstitialActivity;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Creates the shared AdManager here if nothing has created it yet, so handleClick always
        // has an object to run on.
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager();
        }
        AdManager.instance.handleClick(activity, 6, interstitialActivity.adContent, interstitialActivity.adData.adPlcID, false);
        interstitialActivity.adListener.onAdClick();
        interstitialActivity.adListener.onAdClose();
        interstitialActivity.closeInterstitial(activity);
    }
}
