package ads.callback;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * Base of the placement loaders. loadAd takes the load timeout ("timeout", seconds) from the
 * placement config, then requests the ad with that config on the main thread.
 */
public abstract class BaseAdLoader {
    public static final int DEFAULT_TIMEOUT_SECONDS = 10;

    public String curAdType = "";
    public Activity activity;
    public String adPlcID = "";
    public int apiAdType;
    public ViewGroup hostView;
    public Object extra;
    public JSONObject adConfig;
    public int loadTimeOut = DEFAULT_TIMEOUT_SECONDS * 1000;

    public void requestAd(JSONObject config) {
    }

    public String getSubPlatform() {
        return "";
    }

    public boolean isExpired() {
        return false;
    }

    public boolean isSupportAdCache() {
        return false;
    }

    public void loadAd() {
        final JSONObject config = adConfig;
        if (config == null) {
            return;
        }
        loadTimeOut = config.optInt("timeout", DEFAULT_TIMEOUT_SECONDS) * 1000;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                requestAd(config);
            }
        });
    }

    public int getApiAdType() {
        return apiAdType;
    }

    public int getLoadTimeOut() {
        return loadTimeOut;
    }
}
