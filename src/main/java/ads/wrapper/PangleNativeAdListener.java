/*
 * Handles a Pangle native load for a PangleMaterialLoader: on success it shows the logo view if
 * present, wires the loader's view listener to the material view and binds the ad with material
 * and view sizes; errors go to notifyLoadFailed as code and message.
 */
package ads.wrapper;

import android.view.View;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;

public final class PangleNativeAdListener implements PAGNativeAdLoadListener {

    public final PangleMaterialLoader loader;

    public PangleNativeAdListener(PangleMaterialLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onAdLoaded(PAGNativeAd pagNativeAd) {

        // As in AppLovinMaterialLoader, missing options or a zero size fall back to 1000 by 570.
        int width = loader.adOptions != null && loader.adOptions.materialWidth != 0 ? loader.adOptions.materialWidth : 1000;
        int height = loader.adOptions != null && loader.adOptions.materialHeight != 0 ? loader.adOptions.materialHeight : 570;

        //显示view
        if (loader.materialView.logoView != null)
            loader.materialView.logoView.setVisibility(View.VISIBLE);

        loader.materialView.listener = loader.viewListener;

        loader.materialView.bind(pagNativeAd, width, height, loader.viewWidth, loader.viewHeight);
    }

    @Override
    public final void onError(int i, String s) {
        loader.notifyLoadFailed(i + ", " + s);
    }
}
