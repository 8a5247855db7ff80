package ads.wrapper;

import android.view.View;

import ad.view.MaxNativeLoader;

/**
 * Hands the ready AppLovin native view to the material callback.
 */
public final class MaxLoaderCallback implements MaxNativeLoader.ViewCallback {
    public final AppLovinMaterialLoader loader;

    public MaxLoaderCallback(AppLovinMaterialLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdViewReady(View adView) {
        loader.callback.onAdLoaded(adView);
    }
}
