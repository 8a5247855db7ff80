/*
 * Click handler that loads an interstitial ad for one slot on the first click, then shows it on a
 * later click once its listener has marked it loaded.
 */
package ad.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.yk.e.activity.DebugToolActivity;

public final class InterstitialClickListener implements View.OnClickListener {
    public AdLoaders.InterstitialLoader interstitialAd;
    public final Activity activity;
    public boolean adLoaded = false;
    public final String adSlotId;
    public final ImageView statusIcon;

    public InterstitialClickListener(DebugToolActivity activity, String adSlotId, ImageView statusIcon) {
        this.activity = activity;
        this.adSlotId = adSlotId;
        this.statusIcon = statusIcon;
    }

    @Override
    public final void onClick(View view) {
        if (adSlotId.isEmpty()) {
            AdDebugHelper.log(activity, "广告位ID为空");
            return;
        }
        // InterstitialAdListener sets and clears adLoaded, so a click while a load is still
        // pending, or after the ad closes, creates a fresh loader instead of showing.
        if (this.adLoaded && this.interstitialAd != null) {
            interstitialAd.show();
            return;
        }
        AdReportManager.getInstance(activity).reportRequest();
        this.interstitialAd = new AdLoaders.InterstitialLoader(activity, adSlotId, new InterstitialAdListener(this));
        this.interstitialAd.load();
    }
}
