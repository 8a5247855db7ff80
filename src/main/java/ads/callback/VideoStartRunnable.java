/*
 * Signals that a custom native ad's video has started by calling onAdVideoStart, which takes no
 * arguments, on the holder's callback and then on the loader's adCallBack.
 */
package ads.callback;

import com.yk.e.callBack.MainCustomNativeAdCallBack;

public final class VideoStartRunnable implements Runnable {
    public final AdCallbackHolder owner;

    public VideoStartRunnable(AdCallbackHolder adCallbackHolder) {
        this.owner = adCallbackHolder;
    }

    @Override
    public final void run() {
        MainCustomNativeAdCallBack mainCustomNativeAdCallBack = this.owner.callBack;
        if (mainCustomNativeAdCallBack != null) {
            mainCustomNativeAdCallBack.onAdVideoStart();
        }
        // Null receivers are skipped, so one unset callback does not stop the other.
        MainCustomNativeAdCallBack mainCustomNativeAdCallBack2 = this.owner.loader.adCallBack;
        if (mainCustomNativeAdCallBack2 != null) {
            mainCustomNativeAdCallBack2.onAdVideoStart();
        }
    }
}
