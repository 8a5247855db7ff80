package ads.callback;

import com.yk.e.callBack.MainSplashAdCallBack;

/**
 * Splash placement loader; splashCallBack is the caller's callback.
 */
public class SplashAdLoader extends BaseAdLoader {
    public MainSplashAdCallBack splashCallBack;
}
