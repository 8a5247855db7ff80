package Ilil;

import android.app.Activity;

import ads.callback.BannerCallbackHolder;

import com.yk.e.util.AdLog;

import config.PlatformConfig;

import org.json.JSONObject;

/**
 * Base of the network adapters: the network ids and config of one placement, and the error
 * report the subclasses share.
 */
public abstract class BaseAdAdapter {
    public PlatformConfig platformConfig = new PlatformConfig();
    public JSONObject adConfig;
    public String errorMsg;

    public BaseAdAdapter(int i) {
    }

    public void loadBanner(Activity activity, BannerCallbackHolder bannerCallback) {
    }

    public void notifyError(String msg) {
        errorMsg = msg;
        AdLog.i("adapter error " + msg);
    }
}
