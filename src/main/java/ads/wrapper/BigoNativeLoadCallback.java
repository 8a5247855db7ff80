/*
 * Callback for a step that runs before a Bigo native load: failure is reported to the loader as a
 * load failure, and success builds a native request for the loader's slot id and starts it.
 */
package ads.wrapper;

import android.app.Activity;

import com.yk.e.inf.IComCallback;

import sg.bigo.ads.api.NativeAdLoader;
import sg.bigo.ads.api.NativeAdRequest;

public final class BigoNativeLoadCallback implements IComCallback {

    public final Activity activity;
    public final BigoMaterialLoader materialLoader;

    public BigoNativeLoadCallback(BigoMaterialLoader materialLoader, Activity activity) {
        this.materialLoader = materialLoader;
        this.activity = activity;
    }

    @Override
    public final void onFailed(int i, String s) {
        // Only the message is passed on; the numeric code is dropped.
        materialLoader.notifyLoadFailed(s);
    }

    @Override
    public final void onSuccess() {
        NativeAdRequest adRequest = new NativeAdRequest.Builder()
                .withSlotId(materialLoader.slotId)
                .build();
        // Load results come back through a BigoNativeAdListener that holds this callback.
        NativeAdLoader loader = new NativeAdLoader.Builder()
                .withAdLoadListener(new BigoNativeAdListener(this))
                .build();
        loader.loadAd(adRequest);
    }
}
