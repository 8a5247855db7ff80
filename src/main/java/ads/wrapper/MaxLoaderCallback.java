package ads.wrapper;

import android.view.View;

import ad.view.MaxNativeLoader;

/**
 * Hands the ready AppLovin native view, or the load failure, to the material callback.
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

    @Override
    public void onAdLoadFailed(String error) {
        loader.callback.onAdFail(BaseMaterialLoader.CODE_LOAD_FAILED, error);
    }
}
