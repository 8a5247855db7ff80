/*
 * Keeps three maps keyed by placement id: its status, the callback from the latest show, and one
 * SDK loader that is built on first use and reused for every later load and show of that id. The
 * loader's overrides look up the callback only when an event arrives, so a failure before any show
 * reaches no callback.
 */
package ad.placement;

import android.app.Activity;

import callback.AdCallback;

import com.wangxiong.sdk.view.AdLoader;
import com.yk.e.object.AdInfo;

import java.util.HashMap;

/**
 * 广告位基类：每个广告位由 SDK 加载器加载和展示，记录其状态，并把结果报给该广告位的回调
 */
public class BasePlacement {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_SHOWING = 2;
    public static final int STATUS_LOADED = 3;

    public final HashMap<String, Integer> statuses = new HashMap<>();
    public final HashMap<String, AdCallback> listeners = new HashMap<>();
    public final HashMap<String, AdLoader> loaders = new HashMap<>();

    public void load(String adPlacementId) {
        statuses.put(adPlacementId, STATUS_LOADING);
        loader(adPlacementId).loadAd();
    }

    /**
     * A later show for the same id replaces the stored callback, so events go only to the newest
     * caller.
     */
    public void show(AdCallback callback, String adPlacementId) {
        listeners.put(adPlacementId, callback);
        loader(adPlacementId).showAd();
    }

    /**
     * The activity is not passed on; the shared loader was built with a null activity.
     */
    public void showWithActivity(Activity activity, String adPlacementId, AdCallback callback) {
        show(callback, adPlacementId);
    }

    public AdCallback getListener(String adPlacementId) {
        return listeners.get(adPlacementId);
    }

    public int getStatus(String adPlacementId) {
        Integer status = statuses.get(adPlacementId);
        // An id that has never been loaded has no entry and reads as STATUS_NONE.
        return status == null ? STATUS_NONE : status;
    }

    // SDK 加载器的结果在主线程到达：加载成功记为已加载；展示依次报 onAdShow、onAdClose；失败报给该广告位的回调
    private synchronized AdLoader loader(final String adPlacementId) {
        AdLoader loader = loaders.get(adPlacementId);
        if (loader == null) {
            loader = new AdLoader(null, adPlacementId) {
                @Override
                protected void onLoaded() {
                    setStatus(adPlacementId, STATUS_LOADED);
                }

                @Override
                protected void onShown(AdInfo info) {
                    setStatus(adPlacementId, STATUS_SHOWING);
                    AdCallback callback = listeners.get(adPlacementId);
                    if (callback != null) {
                        callback.onAdShow(info);
                        callback.onAdClose();
                    }
                    // The status drops back to NONE right after the callbacks, so once onShown
                    // returns, getStatus reads NONE rather than SHOWING until the next load.
                    setStatus(adPlacementId, STATUS_NONE);
                }

                @Override
                protected void onFail(int code, String message) {
                    setStatus(adPlacementId, STATUS_NONE);
                    AdCallback callback = listeners.get(adPlacementId);
                    if (callback != null) callback.onAdFail(code, message);
                }
            };
            loaders.put(adPlacementId, loader);
        }
        return loader;
    }

    private synchronized void setStatus(String adPlacementId, int status) {
        statuses.put(adPlacementId, status);
    }
}
