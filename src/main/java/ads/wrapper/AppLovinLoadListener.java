package ads.wrapper;

import ad.view.AdShowInfo;
import ad.view.MaxNativeLoader;

/**
 * Reports the AppLovin native ad's impression and click to the material callback.
 */
public final class AppLovinLoadListener implements MaxNativeLoader.EventListener {
    public final AppLovinMaterialLoader loader;

    public AppLovinLoadListener(AppLovinMaterialLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdShown() {
        loader.callback.onAdShow(AdShowInfo.create(loader.maxLoader.loadedAd, loader.adInfo));
    }

    @Override
    public void onAdClicked() {
        loader.callback.onAdClick();
    }
}
