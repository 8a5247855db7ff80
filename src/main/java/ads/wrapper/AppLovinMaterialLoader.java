/*
 * Loads a native ad through MaxNativeLoader and answers expiry and teardown for it. loadAd keeps
 * the caller's callback, builds a MaxNativeLoader from the inherited key, info, options and
 * config, copies status callback, sizes and listeners onto it, then starts the load. Results come
 * back through AppLovinAdListener and the load listener, which call back into this loader.
 * isExpired2 and destroyAd work on the maxLoader that loadAd created.
 */
package ads.wrapper;

import android.app.Activity;

import com.yk.e.callBack.MainMaterialCallback;
import com.yk.e.util.AdLog;

import ad.view.AdViewUtils;
import ad.view.MaxNativeLoader;

import ads.callback.AdLoadCallback;

import app.log.ErrorReporter;

public final class AppLovinMaterialLoader extends BaseMaterialLoader {

    public MainMaterialCallback callback;
    public MaxNativeLoader maxLoader;
    /**
     * Created once per loader and attached to every maxLoader that loadAd builds.
     */
    public final AppLovinLoadListener loadListener = new AppLovinLoadListener(this);

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final void loadAd(Activity activity, AdLoadCallback callback) {
        // Any exception while building or starting the load is logged and passed to
        // notifyException rather than thrown to the caller.
        try { //组件异常保护
            final String posId = adOptions.posId;
            this.callback = callback;

            maxLoader = new MaxNativeLoader(activity,
                    adKey,
                    adInfo,
                    posId,
                    this.adOptions,
                    this.loadConfig,
                    new MaxLoaderCallback(this)
            );
            maxLoader.statusCallback = this.statusCallback;

            // Missing options or a zero size fall back to 1000 by 570; options of 0 by 300 give
            // 1000 by 300.
            int width = adOptions != null && adOptions.materialWidth != 0 ? adOptions.materialWidth : 1000;
            int height = adOptions != null && adOptions.materialHeight != 0 ? adOptions.materialHeight : 570;

            maxLoader.materialWidth = width;
            maxLoader.materialHeight = height;
            maxLoader.viewWidth = viewWidth;
            maxLoader.viewHeight = viewHeight;

            maxLoader.adListener = new AppLovinAdListener(this);
            maxLoader.enabled = true;
            maxLoader.loadListener = loadListener;

            maxLoader.load(activity);
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            notifyException(e);
        }

    }

    @Override
    public final boolean isExpired2() {
        try {
            if (maxLoader != null &&
                    maxLoader.loadedAd != null &&
                    maxLoader.loadedAd.getNativeAd() != null) {
                return maxLoader.loadedAd.getNativeAd().isExpired();
            }
        } catch (Exception e) {
            ErrorReporter.report("isExpired error, msg = ", e, e);
        }
        // Reached when no native ad is loaded or the check threw, so an absent ad counts as
        // expired.
        return true;//空全部当过期
    }

    @Override
    public final void destroyAd() {

        try { //组件异常保护
            // Exceptions here are logged and swallowed, so teardown does not throw to its caller.
            if (maxLoader.adViewHolder != null) {
                AdViewUtils.detach(maxLoader.adViewHolder.adView);
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
    }
}
