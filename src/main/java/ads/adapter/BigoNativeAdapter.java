/*
 * startLoad stores the activity, the callback and the slot id, then passes a
 * BigoNativeLoadCallback to Bigo init.
 */
package ads.adapter;

import android.app.Activity;

import callback.NativeAdCallback;

import com.yk.e.NetworkSdkInitializer;
import com.yk.e.callBack.MainWdNativeAdCallback;

import sg.bigo.ads.api.NativeAd;

/**
 * Bigo native adapter: initialises Bigo, then BigoNativeLoadCallback loads the slot.
 */
public final class BigoNativeAdapter extends BaseNativeAdapter {
    public MainWdNativeAdCallback callback;
    public String slotId = "";
    public NativeAd nativeAd;

    @Override
    public void startLoad(Activity activity, NativeAdCallback adCallBack) {
        this.activity = activity;
        this.callback = adCallBack;
        // The id is also written to the shared static PlacementConfig.placementId; a missing key
        // yields an empty string.
        PlacementConfig.placementId = adConfig.optString("thirdPosID");
        slotId = PlacementConfig.placementId;
        NetworkSdkInitializer.initBigo(activity, new BigoNativeLoadCallback(this, activity));
    }

    public void loadFailed(String msg) {
        loadError(msg);
        // Always reported with code -1, after loadError records the message.
        callback.onAdFail(-1, msg);
    }
}
