/*
 * Loads an AdMob native material. loadAd keeps the callback, reads the unit id from
 * adOptions.posId and starts AdMob initialisation with a GoogleNativeLoadCallback; loadedAd and
 * material are filled later, once the ad arrives. destroyAd detaches the material's view first,
 * then destroys and clears the AdMob ad, skipping each step when its object is null. adListener is
 * built once for each loader instance.
 */
package ads.wrapper;

import android.app.Activity;

import ad.view.AdViewUtils;

import ads.callback.AdLoadCallback;
import ads.material.Material;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.yk.e.NetworkSdkInitializer;

/**
 * AdMob native material loader: initialises AdMob, then GoogleNativeLoadCallback loads the unit.
 */
public final class GoogleMaterialLoader extends CloseableMaterialLoader {
    public final AdListener adListener = new GoogleAdListener(this);
    public String adUnitId = "";
    public NativeAd loadedAd;
    public Material material;

    @Override
    public void loadAd(Activity activity, AdLoadCallback callback) {
        this.callback = callback;
        adUnitId = adOptions.posId;
        NetworkSdkInitializer.initAdmob(activity, new GoogleNativeLoadCallback(this, activity));
    }

    @Override
    public void destroyAd() {
        if (material != null) AdViewUtils.detach(material.view);
        if (loadedAd != null) loadedAd.destroy();
        loadedAd = null;
    }
}
