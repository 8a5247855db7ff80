// Stand-in for the wangxiong (OKT) ad SDK's loader base: nothing is fetched or drawn; a load answers on the main thread.
package com.wangxiong.sdk.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.yk.e.object.AdInfo;

public abstract class AdLoader {

    /** A loaded ad expires after this long, as the SDK's cached ads do. */
    public static final long EXPIRE_MS = 30 * 60 * 1000L;

    /** When set, every load reports no fill (code 204) instead of loading. */
    public static volatile boolean noFill;

    protected final Activity activity;
    protected final String posId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long loadedAt = -1;

    protected AdLoader(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    /** Starts the load; the result comes on the main thread. */
    public void loadAd() {
        handler.post(() -> {
            if (noFill || posId == null || posId.isEmpty() || (activity != null && activity.isFinishing())) {
                onFail(204, "no fill for " + posId);
                return;
            }
            loadedAt = SystemClock.elapsedRealtime();
            onLoaded();
        });
    }

    /** Shows a loaded, unexpired ad; its callbacks come in order on the main thread. */
    public void showAd() {
        handler.post(() -> {
            if (loadedAt < 0 || isExpired()) {
                onFail(205, "ad not ready " + posId);
                return;
            }
            loadedAt = -1;
            AdInfo info = new AdInfo();
            info.platform = "wx";
            info.posId = posId;
            onShown(info);
        });
    }

    public boolean isExpired() {
        return loadedAt >= 0 && SystemClock.elapsedRealtime() - loadedAt > EXPIRE_MS;
    }

    protected abstract void onLoaded();

    protected abstract void onShown(AdInfo info);

    protected abstract void onFail(int code, String message);
}
