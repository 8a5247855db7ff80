/*
 * Drives a reward ad test button in the debug screen. Each click either shows the ad from the last
 * load or reports a request and starts a new load. adLoaded starts false and is not set in this
 * class, so clicks keep loading until something else sets it.
 */
package ad.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.yk.e.activity.DebugToolActivity;

public final class RewardAdClickListener implements View.OnClickListener {
   public RewardAdModule.RewardAd rewardAd;
   public final String adUnitId;
   public final Activity activity;
   public boolean adLoaded = false;
   public final ImageView imageView;

   public RewardAdClickListener(DebugToolActivity activity, String adUnitId, ImageView imageView) {
      this.activity = activity;
      this.adUnitId = adUnitId;
      this.imageView = imageView;
   }

   public final void showMessage(String msg) {
      // Prefixes each message with "Reward： " and logs it to the activity through AdDebugHelper.
      AdDebugHelper.log(this.activity, "Reward： ".concat(msg));
   }

   // Shows the loaded ad if there is one, otherwise starts a new load.
   @Override
   public final void onClick(View view) {
      // An empty unit ID stops here with a logged message, before any report or load happens.
      if (this.adUnitId.isEmpty()) {
         this.showMessage("广告位ID为空");
         return;
      }
      // Showing needs both the flag and a non-null rewardAd; a set flag with no ad falls through
      // to a fresh load.
      if (this.adLoaded) {
         RewardAdModule.RewardAd bs = this.rewardAd;
         if (bs != null) {
            bs.show();
            return;
         }
      }
      AdReportManager u = AdReportManager.getInstance(this.activity);
      u.getClass();
      u.reportRequest();
      String dsp = this.adUnitId;
      // Each load replaces the previous rewardAd; RewardAdListener receives this listener.
      this.rewardAd = new RewardAdModule.RewardAd(this.activity, dsp, new RewardAdListener(this));
      RewardAdModule.RewardAd ad = this.rewardAd;
      ad.load();

   }
}
