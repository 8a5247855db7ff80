/*
 * Starts a Vungle native load by keeping the callback and the app and position ids from adOptions,
 * then initializing the SDK with a VungleInitCallback that carries this loader and the activity.
 * The listener field receives ad events and fills adData; destroyAd does nothing.
 */
package ads.wrapper;

import android.app.Activity;

import com.yk.e.VungleInitializer;
import com.yk.e.callBack.MainMaterialCallback;
import com.yk.e.util.AdLog;

import ads.callback.AdLoadCallback;
import ads.config.AdOptions;
import ads.material.VungleMaterial;

public final class VungleMaterialLoader extends BaseMaterialLoader {

    public String appId = "";
    public String posId = "";
    public MainMaterialCallback callback;
    public VungleMaterial adData;
    public final VungleNativeAdListener listener = new VungleNativeAdListener(this);

    public VungleMaterialLoader() {
        // The helper is given this loader, but no reference to it is stored here.
        new VungleLoaderHelper(this);
    }

    @Override
    public final void loadAd(final Activity context, AdLoadCallback callback) {

        this.callback = callback;
        AdOptions adsOptions = adOptions;
        appId = adsOptions.appId;
        posId = adsOptions.posId;
        AdLog.d("appID " + appId + ", posID " + posId);
        // Only the application context goes to the SDK; the activity goes to the init callback.
        VungleInitializer.init(context.getApplicationContext(), appId, new VungleInitCallback(this, context));

    }


    @Override
    public final void destroyAd() {

    }
}
