/*
 * Relays splash ad events to the SplashClickListener that owns it, keeping that listener's
 * adLoaded flag and status icon in step with the ad. A load or a failure each reports an event. A
 * load turns the flag and icon on, a close turns both off, and a failure clears only the flag.
 * Show and click only log; complete and skipped do nothing.
 */
package ad.view;

import com.yk.e.callBack.MainSplashAdCallBack;
import com.yk.e.object.AdInfo;

public final class SplashAdCallback implements MainSplashAdCallBack {
   public final SplashClickListener owner;

   public SplashAdCallback(SplashClickListener owner) {
      this.owner = owner;
   }

   @Override
   public final void onAdLoaded() {
      AdReportManager u = AdReportManager.getInstance(this.owner.activity);
      u.getClass();
      u.reportEvent();
      SplashClickListener splashClick = this.owner;
      splashClick.adLoaded = true;
      splashClick.logSplash("onAdLoaded");
      SplashClickListener loadedSplashClick = this.owner;
      AdDebugHelper.setStatus(loadedSplashClick.activity, loadedSplashClick.statusIcon, true);
   }

   @Override
   public final void onAdShow(AdInfo info) {
      this.owner.logSplash("onAdShow");
   }

   @Override
   public final void onAdComplete() {
   }

   @Override
   public final void onAdSkipped() {
   }

   @Override
   public final void onAdClose() {
      this.owner.logSplash("onAdClose");
      SplashClickListener splashClick = this.owner;
      splashClick.adLoaded = false;
      AdDebugHelper.setStatus(splashClick.activity, splashClick.statusIcon, false);
   }

   @Override
   public final void onAdFail(int code, String msg) {
      AdReportManager u = AdReportManager.getInstance(this.owner.activity);
      u.getClass();
      u.reportEvent();
      SplashClickListener splashClick = this.owner;
      splashClick.adLoaded = false;
      // The status icon is not reset, so a failure after an earlier load leaves the loaded state
      // showing.
      AdDebugHelper.log(splashClick.activity, "广告加载失败，code=" + code + "，msg=" + msg);
   }

   @Override
   public final void onAdClick() {
      this.owner.logSplash("onAdClick");
   }
}
