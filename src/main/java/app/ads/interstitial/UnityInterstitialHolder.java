package app.ads.interstitial;

import com.yk.e.callBack.MainAdCallBack;

import org.json.JSONObject;

/**
 * Unity interstitial: its callback and placement config.
 */
public final class UnityInterstitialHolder {
    public MainAdCallBack adCallback;
    public JSONObject adConfig;

    public void notifyError(String msg) {
        adCallback.onAdFail(-1, msg);
    }
}
