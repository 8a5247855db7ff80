/*
 * Holds the per-network state of a placement. init copies the placement config, both ad types, the
 * id and extra in one call, but it does not set activity or hostView. loadError keeps the latest
 * failure message and logs it. Unless a subclass overrides them, subPlatformName gives an empty
 * name and supportsCache gives false.
 */
package ads.callback;

import android.app.Activity;
import android.view.ViewGroup;

import com.yk.e.util.AdLog;

import org.json.JSONObject;

/**
 * One network behind a placement: its config, the host it loads into and its load error.
 */
public abstract class AdPlatform {
    public Activity activity;
    public ViewGroup hostView;
    public JSONObject adConfig;
    public int apiAdType;
    public String adType = "";
    public String adPlcID = "";
    public Object extra;
    public String errorMsg;

    public void init(JSONObject config, int apiAdType, String adType, String adPlcID, Object extra) {
        this.adConfig = config;
        this.apiAdType = apiAdType;
        this.adType = adType;
        this.adPlcID = adPlcID;
        this.extra = extra;
    }

    public void loadError(String msg) {
        errorMsg = msg;
        AdLog.i("load error " + msg);
    }

    public String subPlatformName() {
        return "";
    }

    public boolean supportsCache() {
        return false;
    }
}
