/*
 * On success of the step it is registered for, builds a request for the owner's slot id and starts
 * a native ad load. The load reports to a listener that wraps this callback and so reaches the
 * owner and activity.
 */
package ads.adapter;

import android.app.Activity;

import com.yk.e.inf.IComCallback;

import sg.bigo.ads.api.NativeAdLoader;
import sg.bigo.ads.api.NativeAdRequest;

public final class BigoNativeLoadCallback implements IComCallback {
    public final BigoNativeAdapter owner;
    public final Activity activity;

    public BigoNativeLoadCallback(BigoNativeAdapter owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        NativeAdRequest nativeAdRequest = new NativeAdRequest.Builder()
                .withSlotId(owner.slotId)
                .build();
        // A new loader is built for every success, so each call to onSuccess starts a separate
        // load.
        NativeAdLoader nativeAdLoader = new NativeAdLoader.Builder()
                .withAdLoadListener(new BigoAdLoadListener(this))
                .build();
        nativeAdLoader.loadAd(nativeAdRequest);
    }

    @Override
    public void onFailed(int i, String s) {
        // Only the message reaches the owner; the int code is dropped.
        owner.loadFailed(s);
    }
}
