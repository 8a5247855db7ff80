/*
 * Click handler for a splash ad slot: an empty slot ID is logged and ignored, and a loaded ad is
 * shown. Otherwise a request is reported and a new loader is created and started.
 */
package ad.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.yk.e.activity.DebugToolActivity;

public final class SplashClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String adSlotId;
    public final ImageView statusIcon;
    public boolean adLoaded = false;
    public AdLoaders.SplashLoader splashAd;

    public SplashClickListener(DebugToolActivity activity, String adSlotId, ImageView statusIcon) {
        this.activity = activity;
        this.adSlotId = adSlotId;
        this.statusIcon = statusIcon;
    }

    @Override
    public final void onClick(View view) {
        if (adSlotId.isEmpty()) {
            logSplash("广告位ID为空");
            return;
        }
        // adLoaded starts false and is never set in this class, so this branch runs only after
        // something holding this listener sets it.
        if (this.adLoaded && this.splashAd != null) {
            splashAd.show();
            return;
        }
        AdReportManager.getInstance(activity).reportRequest();
        this.splashAd = new AdLoaders.SplashLoader(activity, adSlotId, null, new SplashAdCallback(this));
        splashAd.load();
    }

    /**
     * Adds the splash label to each message before logging it to the activity.
     */
    public final void logSplash(String msg) {
        AdDebugHelper.log(this.activity, "Splash： ".concat(msg));
    }
}
