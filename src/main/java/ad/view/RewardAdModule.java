/*
 * RewardAd makes no network request: load marks it loaded and reports the cache at once, and show
 * reports one shown event per load.
 */
package ad.view;

import android.app.Activity;

import com.yk.e.callBack.MainRewardVideoAdCallBack;

/**
 * The debug tool's reward test loader: load reports the video cached, show reports shown.
 */
public final class RewardAdModule {
    public static final class RewardAd {
        public final String posId;
        public final MainRewardVideoAdCallBack callback;
        public boolean loaded;

        public RewardAd(Activity activity, String posId, MainRewardVideoAdCallBack callback) {
            this.posId = posId;
            this.callback = callback;
        }

        public void load() {
            loaded = true;
            callback.onAdVideoCache();
        }

        public void show() {
            if (loaded) {
                // The flag is cleared before reporting, so a second show without a new load does
                // nothing.
                loaded = false;
                callback.onAdShow(AdLoaders.info(posId));
            }
        }
    }
}
