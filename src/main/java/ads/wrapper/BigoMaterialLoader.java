/*
 * Loads a Bigo native material. loadAd keeps the callback, reads the slot id from adOptions.posId,
 * so adOptions must be set first, then starts Bigo initialisation with a BigoNativeLoadCallback
 * for this loader. destroyAd only drops the stored NativeAd reference.
 */
package ads.wrapper;

import android.app.Activity;

import ads.callback.AdLoadCallback;

import com.yk.e.NetworkSdkInitializer;
import com.yk.e.callBack.MainMaterialCallback;

import sg.bigo.ads.api.NativeAd;

/**
 * Bigo native material loader: initialises Bigo, then BigoNativeLoadCallback loads the slot.
 */
public final class BigoMaterialLoader extends BaseMaterialLoader {
    public MainMaterialCallback callback;
    public String slotId = "";
    public NativeAd nativeAd;

    @Override
    public void loadAd(Activity activity, AdLoadCallback callback) {
        this.callback = callback;
        slotId = adOptions.posId;
        NetworkSdkInitializer.initBigo(activity, new BigoNativeLoadCallback(this, activity));
    }

    @Override
    public void destroyAd() {
        nativeAd = null;
    }
}
