package ads.callback;

import com.yk.e.callBack.MainCustomNativeAdCallBack;

/**
 * Hands the custom native video start to the network's callback and then to the loader's, on
 * the UI thread.
 */
public final class AdCallbackHolder {
    public final CustomNativeAdLoader loader;
    public final MainCustomNativeAdCallBack callBack;

    public AdCallbackHolder(CustomNativeAdLoader loader, MainCustomNativeAdCallBack callBack) {
        this.loader = loader;
        this.callBack = callBack;
    }

    public void onAdVideoStart() {
        loader.activity.runOnUiThread(new VideoStartRunnable(this));
    }
}
