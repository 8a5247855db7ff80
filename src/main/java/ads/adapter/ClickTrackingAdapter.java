package ads.adapter;

import com.yk.e.callBack.MainAdCallBack;

import org.json.JSONObject;

/**
 * Adapter state for ads whose clicks are reported once they have been shown.
 */
public class ClickTrackingAdapter {
    public MainAdCallBack callback;
    public JSONObject adConfig;
    public Runnable clickAction;

    public void setClickAction(Runnable action) {
        clickAction = action;
    }
}
