package ad.view;

import android.app.Activity;
import android.view.ViewGroup;

import com.yk.e.callBack.MainInterstitialAdCallBack;
import com.yk.e.callBack.MainSplashAdCallBack;
import com.yk.e.object.AdInfo;

/**
 * The debug tool's test loaders: load reports loaded, show reports shown once loaded.
 */
public final class AdLoaders {
    static AdInfo info(String posId) {
        AdInfo info = new AdInfo();
        info.posId = posId;
        return info;
    }

    public static final class InterstitialLoader {
        public final String posId;
        public final MainInterstitialAdCallBack callback;
        public boolean loaded;

        public InterstitialLoader(Activity activity, String posId, MainInterstitialAdCallBack callback) {
            this.posId = posId;
            this.callback = callback;
        }

        public void load() {
            loaded = true;
            callback.onAdLoaded();
        }

        public void show() {
            if (loaded) {
                loaded = false;
                callback.onAdShow(info(posId));
            }
        }
    }

    public static final class SplashLoader {
        public final String posId;
        public final ViewGroup container;
        public final MainSplashAdCallBack callback;
        public boolean loaded;

        public SplashLoader(Activity activity, String posId, ViewGroup container, MainSplashAdCallBack callback) {
            this.posId = posId;
            this.container = container;
            this.callback = callback;
        }

        public void load() {
            loaded = true;
            callback.onAdLoaded();
        }

        public void show() {
            if (loaded) {
                loaded = false;
                callback.onAdShow(info(posId));
            }
        }
    }
}
