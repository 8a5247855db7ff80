/*
 * Loads a Pangle native material. loadAd keeps the callback as viewListener and builds a
 * PangleMaterialView on the activity before the request, so the view already exists when the
 * listener binds into it. It then requests the ad with adOptions.posId and a default
 * PAGNativeRequest. destroyAd detaches that view when there is one.
 */
package ads.wrapper;

import android.app.Activity;

import ads.callback.AdLoadCallback;
import ads.material.PangleMaterialView;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.yk.e.callBack.MainMaterialCallback;

/**
 * Pangle native material loader: PangleNativeAdListener binds the loaded ad into materialView,
 * which reports to viewListener.
 */
public final class PangleMaterialLoader extends BaseMaterialLoader {
    public PangleMaterialView materialView;
    public MainMaterialCallback viewListener;

    @Override
    public void loadAd(Activity activity, AdLoadCallback callback) {
        viewListener = callback;
        materialView = new PangleMaterialView(activity);
        PAGNativeAd.loadAd(adOptions.posId, new PAGNativeRequest(), new PangleNativeAdListener(this));
    }

    @Override
    public void destroyAd() {
        if (materialView != null) ad.view.AdViewUtils.detach(materialView);
    }
}
