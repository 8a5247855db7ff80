package Ilil;

import com.yk.e.callBack.MainAdCallBack;

import org.json.JSONObject;

/**
 * Fullscreen ad adapter state: the ad callback, the placement config and the click action armed
 * once the ad is shown.
 */
public class FullscreenAdapter {
    public MainAdCallBack adCallback;
    public JSONObject adConfig;
    public Runnable clickAction;

    public void setClickAction(Runnable action) {
        clickAction = action;
    }
}
