/*
 * Receives the Bigo load result for a BigoNativeLoadCallback and acts on that callback's adapter.
 */
package ads.adapter;

import android.widget.FrameLayout;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.NativeAd;

/**
 * Keeps the loaded Bigo native ad, attaches its interaction listener and reports the load.
 */
public final class BigoAdLoadListener implements AdLoadListener {
    public final BigoNativeLoadCallback owner;

    public BigoAdLoadListener(BigoNativeLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        BigoNativeAdapter adapter = owner.owner;
        adapter.nativeAd = (NativeAd) ad;
        ad.setAdInteractionListener(new BigoAdInteractionListener(adapter));
        // The callback gets a new, empty FrameLayout on the callback's activity, not a view built
        // from the ad.
        adapter.callback.onAdLoaded(new FrameLayout(owner.activity));
    }

    @Override
    public void onError(AdError error) {
        // The code and message reach loadFailed as one "code, message" string.
        owner.owner.loadFailed(error.getCode() + ", " + error.getMessage());
    }
}
