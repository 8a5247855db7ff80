/*
 * startLoad keeps the callback and placement id, builds nativeView on the activity, then starts
 * Pangle init with a PangleInitCallback. loadListener reports nativeView on success, and failures
 * go through the loadError override, which records the message and then tells the callback.
 */
package ads.adapter;

import android.app.Activity;

import ads.material.PangleMaterialView;

import callback.NativeAdCallback;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.yk.e.callBack.MainWdNativeAdCallback;

/**
 * Pangle native adapter: initialises Pangle, then PangleInitCallback loads into nativeView.
 */
public final class PangleNativeAdapter extends BaseNativeAdapter {
    public PangleMaterialView nativeView;
    public String placementId = "";
    public MainWdNativeAdCallback callback;
    public final PAGNativeAdLoadListener loadListener = new PAGNativeAdLoadListener() {
        @Override
        public void onAdLoaded(PAGNativeAd ad) {
            // The PAGNativeAd itself is not kept; the callback gets nativeView, which startLoad
            // creates.
            callback.onAdLoaded(nativeView);
        }

        @Override
        public void onError(int code, String msg) {
            loadError(code + ", " + msg);
        }
    };

    @Override
    public void startLoad(Activity activity, NativeAdCallback adCallBack) {
        callback = adCallBack;
        PlacementConfig.placementId = adConfig.optString("thirdPosID");
        placementId = PlacementConfig.placementId;
        // nativeView is built before init starts, since loadListener reports it.
        nativeView = new PangleMaterialView(activity);
        PAGSdk.init(activity, new PangleInitCallback(this, activity));
    }

    @Override
    public void loadError(String msg) {
        super.loadError(msg);
        callback.onAdFail(-1, msg);
    }
}
