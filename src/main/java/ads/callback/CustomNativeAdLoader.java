package ads.callback;

import com.yk.e.callBack.MainCustomNativeAdCallBack;

/**
 * Custom native placement loader; adCallBack is the caller's callback.
 */
public class CustomNativeAdLoader extends BaseAdLoader {
    public MainCustomNativeAdCallBack adCallBack;
}
