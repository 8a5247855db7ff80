package ad.placement;

import android.app.Activity;

import callback.AdCallback;

import java.util.HashMap;

/**
 * 广告位基类：记录每个广告位的状态和展示回调
 */
public class BasePlacement {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_SHOWING = 2;

    public final HashMap<String, Integer> statuses = new HashMap<>();
    public final HashMap<String, AdCallback> listeners = new HashMap<>();

    public void load(String adPlacementId) {
        statuses.put(adPlacementId, STATUS_LOADING);
    }

    public void show(AdCallback callback, String adPlacementId) {
        listeners.put(adPlacementId, callback);
        statuses.put(adPlacementId, STATUS_SHOWING);
    }

    public void showWithActivity(Activity activity, String adPlacementId, AdCallback callback) {
        show(callback, adPlacementId);
    }

    public AdCallback getListener(String adPlacementId) {
        return listeners.get(adPlacementId);
    }

    public int getStatus(String adPlacementId) {
        Integer status = statuses.get(adPlacementId);
        return status == null ? STATUS_NONE : status;
    }
}
