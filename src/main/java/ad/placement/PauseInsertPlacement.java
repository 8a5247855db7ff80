/*
 * Routes every placement call to the base logic under the fixed name "pauseInsert", whatever
 * placement id the caller passes. Each override is synchronized on the object, so load, show,
 * listener and status calls made through one instance run one at a time.
 */
package ad.placement;

import android.app.Activity;

import callback.AdCallback;

/**
 * 暂停插屏广告位，所有调用都使用固定的广告位名称
 */
public final class PauseInsertPlacement extends BasePlacement {
    public static volatile PauseInsertPlacement instance;

    public final String placement;

    public PauseInsertPlacement() {
        placement = "pauseInsert";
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
