/*
 * Picks and drives the ad platform for an MREC placement. requestAd reads the platform name from
 * the config JSON, builds the matching platform object, configures it from this loader's state and
 * starts its load with an MrecCallbackHolder as listener. If no platform is chosen, or an
 * exception is thrown, it posts MrecFailRunnable on the UI thread instead. The other overrides
 * read platformAd, the one piece of state they share.
 */
package ads.callback;

import android.app.Activity;
import android.text.TextUtils;

import com.yk.e.callBack.MainMRECCallBack;
import com.yk.e.util.AdLog;

import listener.MrecListener;
import platform.AdMobAdPlatform;
import platform.AppLovinAdPlatform;
import platform.MrecAdPlatform;
import platform.WxAdPlatform;

import org.json.JSONObject;

public final class MrecAdLoader extends BaseAdLoader {
    /**
     * Second receiver of show events: MrecShowRunnable calls it after the holder's own callback,
     * and only when it is non-null.
     */
    public MainMRECCallBack mrecCallBack;
    public int loadFlag;
    public int loadStep;
    public MrecAdPlatform platformAd;
    public final MainMRECCallBack listener;

    public MrecAdLoader(Activity activity, String str, MrecListener mrecListener) {
        super.curAdType = "MREC";
        super.activity = activity;
        super.adPlcID = str;
        super.apiAdType = 31;
        this.listener = mrecListener;
    }

    @Override // ads.callback.BaseAdLoader
    public final void requestAd(JSONObject jSONObject) {
        try {
            String string = jSONObject.optString("platform");
            String optString = jSONObject.optString("offline_adv");
            int i = -1;
            // Maps the platform name to an index, and equals guards against hash collisions:
            // "applovin" hashes to 1179703863, passes equals and gives 1. optString yields "" for
            // a missing key, which matches no case and leaves -1.
            switch (string.hashCode()) {
                case 3809:
                    if (string.equals("wx")) {
                        i = 0;
                    }
                    break;
                case 92668925:
                    if (string.equals("admob")) {
                        i = 2;
                    }
                    break;
                case 1179703863:
                    if (string.equals("applovin")) {
                        i = 1;
                    }
                    break;
            }
            // Other platforms fall back to the offline ad when one is configured
            if (i == 0) {
                this.platformAd = new WxAdPlatform(0);
            } else if (i == 1) {
                this.platformAd = new AppLovinAdPlatform();
            } else if (i == 2) {
                this.platformAd = new AdMobAdPlatform();
            } else if (!TextUtils.isEmpty(optString)) {
                this.platformAd = new WxAdPlatform(0);
            } else {
                this.platformAd = null;
            }
            AdPlatform adPlatform = this.platformAd;
            // When no platform was chosen, report failure on the UI thread and return before the
            // null object is used.
            if (adPlatform == null) {
                MainMRECCallBack mainMRECCallBack = this.listener;
                this.activity.runOnUiThread(new MrecFailRunnable(this, mainMRECCallBack));
                return;
            }
            // Activity and host view are set before init, so init already sees them.
            adPlatform.activity = this.activity;
            adPlatform.hostView = super.hostView;
            adPlatform.init(jSONObject, 31, super.curAdType, super.adPlcID, super.extra);
            this.platformAd.loadFlag = this.loadFlag;
            this.platformAd.loadStep = this.loadStep;
            MrecCallbackHolder mrecCallbackHolder = new MrecCallbackHolder(this, this.platformAd, this.listener);
            // The holder becomes the platform's listener and is also passed to load. The timeout
            // is set before load, so both are in place when loading starts.
            this.platformAd.listener = mrecCallbackHolder;
            this.platformAd.setTimeout(getLoadTimeOut());
            this.platformAd.load(this.activity, mrecCallbackHolder);
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            // An exception during selection or setup ends the same way as having no platform: a
            // failure callback on the UI thread.
            MainMRECCallBack mainMRECCallBack2 = this.listener;
            this.activity.runOnUiThread(new MrecFailRunnable(this, mainMRECCallBack2));
        }
    }

    @Override // ads.callback.BaseAdLoader
    public final String getSubPlatform() {
        AdPlatform adPlatform = this.platformAd;
        if (adPlatform != null) {
            return adPlatform.subPlatformName();
        }
        return "";
    }

    @Override // ads.callback.BaseAdLoader
    public final boolean isExpired() {
        // Expired whenever no platform is held, as after loadAd or after a request that chose
        // none.
        return this.platformAd == null;
    }

    @Override // ads.callback.BaseAdLoader
    public final boolean isSupportAdCache() {
        AdPlatform adPlatform = this.platformAd;
        if (adPlatform != null) {
            return adPlatform.supportsCache();
        }
        return false;
    }

    @Override // ads.callback.BaseAdLoader
    public final void loadAd() {
        // Runs the base load, then drops the previous platform. Until requestAd assigns a new one,
        // getSubPlatform returns "" and isSupportAdCache returns false.
        super.loadAd();
        this.platformAd = null;
    }

    @Override // ads.callback.BaseAdLoader
    public final int getApiAdType() {
        return 31;
    }
}
