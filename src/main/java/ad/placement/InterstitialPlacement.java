/*
 * Routes every placement call to the base logic under the fixed name "interstitial", whatever
 * placement id the caller passes, so all callers act on one slot. getInstance hands out one shared
 * object, and each override is synchronized on it, so load, show, listener and status calls for
 * this slot run one at a time.
 */
package ad.placement;

import android.app.Activity;

import callback.AdCallback;

/**
 * 插屏广告位单例，所有调用都使用固定的广告位名称
 */
public final class InterstitialPlacement extends BasePlacement {
    public static volatile InterstitialPlacement instance;

    public final String placement;

    public InterstitialPlacement() {
        placement = "interstitial";
    }


    public static InterstitialPlacement getInstance() {
        // The first null check skips the lock once the instance exists. The second check, inside
        // the lock, keeps two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (InterstitialPlacement.class) {
                if (instance == null)
                    instance = new InterstitialPlacement();
            }
        }
        return instance;
    }

    @Override
    public synchronized void load(String adPlacementId) {
        super.load(placement);
    }

    @Override
    public synchronized void show(AdCallback callback, String adPlacementId) {
        super.show(callback, placement);
    }

    @Override
    public synchronized void showWithActivity(Activity activity, String adPlacementId, AdCallback callback) {
        super.showWithActivity(activity, placement, callback);
    }

    @Override
    public synchronized AdCallback getListener(String adPlacementId) {
        return super.getListener(placement);
    }

    @Override
    public synchronized int getStatus(String adPlacementId) {
        return super.getStatus(placement);
    }
}
