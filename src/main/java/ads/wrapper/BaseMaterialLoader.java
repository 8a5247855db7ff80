/*
 * Shared state and error reporting for the material loaders. A subclass implements loadAd and
 * destroyAd and reports trouble through notifyLoadFailed or notifyError. Both of these log the
 * message, then, if statusCallback is set, call onAdFail with CODE_LOAD_FAILED (1) or CODE_ERROR
 * (2), so the listener can tell a failed load from a later error. onNativeAdLoaded and
 * reportRevenue only keep the latest AppLovin ad and revenue value.
 */
package ads.wrapper;

import android.app.Activity;

import ads.callback.AdLoadCallback;
import ads.config.AdOptions;

import com.applovin.mediation.MaxAd;
import com.yk.e.callBack.MainMaterialCallback;
import com.yk.e.object.AdInfo;
import com.yk.e.util.AdLog;

import org.json.JSONObject;

/**
 * Base of the self-rendered ("material") loaders: options, sizes and the status callback that
 * hears load failures and errors.
 */
public abstract class BaseMaterialLoader {
    public static final int CODE_LOAD_FAILED = 1;
    public static final int CODE_ERROR = 2;

    public AdOptions adOptions;
    public String adKey = "";
    public AdInfo adInfo;
    public JSONObject loadConfig;
    public MainMaterialCallback statusCallback;
    public int viewWidth;
    public int viewHeight;
    public boolean closeOnClick;
    public String adNetwork = "";
    public MaxAd loadedMaxAd;
    public double revenue;

    public boolean isSupported() {
        return true;
    }

    public abstract void loadAd(Activity activity, AdLoadCallback callback);

    /** Without an expiry of its own a material never goes stale. */
    public boolean isExpired2() {
        return false;
    }

    public abstract void destroyAd();

    public void notifyException(Exception e) {
        // String.valueOf turns a null exception message into the text "null" instead of passing
        // null on.
        notifyError(String.valueOf(e.getMessage()));
    }

    public void notifyLoadFailed(String msg) {
        AdLog.i("material load failed " + msg);
        if (statusCallback != null) statusCallback.onAdFail(CODE_LOAD_FAILED, msg);
    }

    public void notifyError(String msg) {
        AdLog.i("material error " + msg);
        if (statusCallback != null) statusCallback.onAdFail(CODE_ERROR, msg);
    }

    public void onNativeAdLoaded(MaxAd ad) {
        loadedMaxAd = ad;
    }

    public void reportRevenue(double value) {
        revenue = value;
    }
}
