/*
 * Loads a native banner ad. startLoad keeps the activity and callback, reads the placement id from
 * the config, starts Facebook SDK initialisation with the application context and a callback that
 * continues the load, and registers a lifecycle listener. Any exception in these steps is logged
 * and reported through loadError rather than thrown to the caller.
 */
package ads.adapter;

import android.app.Activity;

import com.facebook.ads.NativeBannerAd;
import com.yk.e.NetworkSdkInitializer;
import com.yk.e.callBack.MainWdNativeAdCallback;
import com.yk.e.util.AdLog;
import com.yk.e.util.Constant;

import callback.NativeAdCallback;

public final class NativeBannerAdapter extends BaseNativeAdapter {

    public final NativeBannerAdListener listener = new NativeBannerAdListener(this);
    public NativeBannerAd bannerAd;

    public String placementId = "";

    public Activity activity;
    public MainWdNativeAdCallback callback;

    public NativeBannerAdapter() {
        super(0);
    }

    @Override
    public void startLoad(Activity activity, NativeAdCallback adCallBack) {
        // Stored before the try block, so they are set even when a later step throws.
        this.activity = activity;
        this.callback = adCallBack;
        try {
            // Written to the static PlacementConfig.placementId as well, which the adapter started
            // last overwrites.
            PlacementConfig.placementId = adConfig.optString("thirdPosID");
            placementId = PlacementConfig.placementId;
            AdLog.i("placement_id " + placementId);
            NetworkSdkInitializer.initFacebook(activity.getApplicationContext(), new FacebookInitCallback(this, activity));
            // If initFacebook throws, this listener is never registered.
            Constant.addFragmentListener(activity, new NativeBannerLifeListener(this));
        } catch (Exception ex) {
            AdLog.e(ex.getMessage(), ex);
            loadError(ex.getMessage());
        }
    }
}
