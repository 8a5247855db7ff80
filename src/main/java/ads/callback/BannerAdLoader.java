package ads.callback;

import com.yk.e.callBack.MainBannerCallBack;

/**
 * Banner placement loader; bannerCallBack is the caller's callback.
 */
public class BannerAdLoader extends BaseAdLoader {
    public MainBannerCallBack bannerCallBack;
}
