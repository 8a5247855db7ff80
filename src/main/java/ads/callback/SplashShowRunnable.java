/*
 * Relays a splash show event: run passes the AdInfo captured at construction to onAdShow, first on
 * the holder's callback and then on the loader's splashCallBack.
 */
package ads.callback;

import com.yk.e.callBack.MainSplashAdCallBack;
import com.yk.e.object.AdInfo;

public final class SplashShowRunnable implements Runnable {
    public final SplashCallbackHolder owner;
    public final AdInfo adInfo;

    public SplashShowRunnable(SplashCallbackHolder splashCallbackHolder, AdInfo adInfo) {
        this.owner = splashCallbackHolder;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        MainSplashAdCallBack mainSplashAdCallBack = this.owner.callBack;
        if (mainSplashAdCallBack != null) {
            mainSplashAdCallBack.onAdShow(this.adInfo);
        }
        // The loader-level callback is called second and only when it is non-null, so a missing
        // one is simply skipped.
        MainSplashAdCallBack mainSplashAdCallBack2 = this.owner.loader.splashCallBack;
        if (mainSplashAdCallBack2 != null) {
            mainSplashAdCallBack2.onAdShow(this.adInfo);
        }
    }
}
