/*
 * Initialisation listener for a Vungle material load. On success it builds a NativeAd for
 * loader.posId on the application context and attaches the loader's listener before calling load
 * with a null argument, so the load's events reach that listener. On failure it sends the
 * localized message to the loader's notifyError.
 */
package ads.wrapper;

import android.app.Activity;

import com.vungle.ads.InitializationListener;
import com.vungle.ads.NativeAd;
import com.vungle.ads.VungleError;

/**
 * Loads the Vungle native ad once Vungle is initialised; its events go to the loader's listener.
 */
public final class VungleInitCallback implements InitializationListener {
    public final VungleMaterialLoader loader;
    public final Activity activity;

    public VungleInitCallback(VungleMaterialLoader loader, Activity activity) {
        this.loader = loader;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        NativeAd nativeAd = new NativeAd(activity.getApplicationContext(), loader.posId);
        nativeAd.setAdListener(loader.listener);
        nativeAd.load(null);
    }

    @Override
    public void onError(VungleError error) {
        loader.notifyError("Vungle init failed: " + error.getLocalizedMessage());
    }
}
