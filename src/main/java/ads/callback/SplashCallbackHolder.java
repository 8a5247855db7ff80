package ads.callback;

import com.yk.e.callBack.MainSplashAdCallBack;
import com.yk.e.object.AdInfo;

/**
 * Hands the splash show to the network's callback and then to the loader's, on the UI thread.
 */
public final class SplashCallbackHolder {
    public final SplashAdLoader loader;
    public final MainSplashAdCallBack callBack;

    public SplashCallbackHolder(SplashAdLoader loader, MainSplashAdCallBack callBack) {
        this.loader = loader;
        this.callBack = callBack;
    }

    public void onAdShow(AdInfo adInfo) {
        loader.activity.runOnUiThread(new SplashShowRunnable(this, adInfo));
    }
}
