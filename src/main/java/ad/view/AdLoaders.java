/*
 * Wraps the SDK loader in small test loaders: load and show just call loadAd and showAd, and the
 * loader's overridden hooks turn its results into ad callbacks. The shared base reports every
 * failure through the common MainAdCallBack, while each subclass keeps the same callback under its
 * narrower type to report loaded and shown events.
 */
package ad.view;

import android.app.Activity;
import android.view.ViewGroup;

import com.yk.e.callBack.MainAdCallBack;
import com.yk.e.callBack.MainInterstitialAdCallBack;
import com.yk.e.callBack.MainSplashAdCallBack;
import com.yk.e.object.AdInfo;

/**
 * The debug tool's test loaders on the SDK loader: a load reports loaded or a failure (empty slot,
 * no fill), a show of a loaded ad reports its callbacks in order.
 */
public final class AdLoaders {
    /**
     * Builds an AdInfo with only the position id set, for callbacks that need one.
     */
    static AdInfo info(String posId) {
        AdInfo info = new AdInfo();
        info.posId = posId;
        return info;
    }

    abstract static class TestLoader extends com.wangxiong.sdk.view.AdLoader {
        final MainAdCallBack adCallback;

        TestLoader(Activity activity, String posId, MainAdCallBack adCallback) {
            super(activity, posId);
            this.adCallback = adCallback;
        }

        public void load() {
            loadAd();
        }

        public void show() {
            showAd();
        }

        /**
         * onFail is shared, so interstitial and splash failures take the same route, with the
         * SDK's code and message unchanged.
         */
        @Override
        protected void onFail(int code, String message) {
            adCallback.onAdFail(code, message);
        }
    }

    public static final class InterstitialLoader extends TestLoader {
        public final MainInterstitialAdCallBack callback;

        public InterstitialLoader(Activity activity, String posId, MainInterstitialAdCallBack callback) {
            super(activity, posId, callback);
            this.callback = callback;
        }

        @Override
        protected void onLoaded() {
            callback.onAdLoaded();
        }

        @Override
        protected void onShown(AdInfo info) {
            // A show fires the whole sequence at once: shown, video start, video complete, then
            // close.
            callback.onAdShow(info);
            callback.onAdVideoStart();
            callback.onAdVideoComplete();
            callback.onAdClose();
        }
    }

    public static final class SplashLoader extends TestLoader {
        public final ViewGroup container;
        public final MainSplashAdCallBack callback;

        public SplashLoader(Activity activity, String posId, ViewGroup container, MainSplashAdCallBack callback) {
            super(activity, posId, callback);
            this.container = container;
            this.callback = callback;
        }

        @Override
        protected void onLoaded() {
            callback.onAdLoaded();
        }

        @Override
        protected void onShown(AdInfo info) {
            // Splash order is shown, complete, then close.
            callback.onAdShow(info);
            callback.onAdComplete();
            callback.onAdClose();
        }
    }
}
