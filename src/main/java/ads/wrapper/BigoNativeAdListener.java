/*
 * Gets the Bigo load result for one BigoNativeLoadCallback. On success it casts the ad to
 * NativeAd, stores it in the owner's BigoMaterialLoader and reports a new, empty FrameLayout to
 * the loader's callback. On error it joins the code and message with a comma and sends them
 * through notifyLoadFailed, which reports to statusCallback.
 */
package ads.wrapper;

import android.widget.FrameLayout;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.NativeAd;

/**
 * Keeps the loaded Bigo native ad and hands its material view to the callback.
 */
public final class BigoNativeAdListener implements AdLoadListener {
    public final BigoNativeLoadCallback owner;

    public BigoNativeAdListener(BigoNativeLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        BigoMaterialLoader loader = owner.materialLoader;
        loader.nativeAd = (NativeAd) ad;
        loader.callback.onAdLoaded(new FrameLayout(owner.activity));
    }

    @Override
    public void onError(AdError error) {
        owner.materialLoader.notifyLoadFailed(error.getCode() + ", " + error.getMessage());
    }
}
