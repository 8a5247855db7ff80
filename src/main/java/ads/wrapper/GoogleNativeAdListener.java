/*
 * Takes a loaded AdMob native ad and stores it in the owner's GoogleMaterialLoader, along with a
 * new Material whose view is an empty FrameLayout on the owner's activity. It does not report
 * anything itself.
 */
package ads.wrapper;

import android.widget.FrameLayout;

import ads.material.Material;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Keeps the loaded AdMob native ad with a material view; GoogleAdListener reports it.
 */
public final class GoogleNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final GoogleNativeLoadCallback owner;

    public GoogleNativeAdListener(GoogleNativeLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        GoogleMaterialLoader loader = owner.loader;
        loader.loadedAd = ad;
        loader.material = new Material();
        loader.material.view = new FrameLayout(owner.activity);
    }
}
