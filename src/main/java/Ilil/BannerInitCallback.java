/*
 * Serves as both the init callback and the Bigo load listener for one banner load, so a successful
 * init starts a NativeAdLoader whose result comes back into this same object. Init and load
 * failures both reach owner.notifyError as one "code, message" string.
 */
package Ilil;

import android.app.Activity;
import android.widget.FrameLayout;

import com.yk.e.inf.IComCallback;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.api.NativeAdLoader;
import sg.bigo.ads.api.NativeAdRequest;

/**
 * Continues BannerAdapter.loadBanner once Bigo is initialised: loads the native banner for the
 * placement, attaches the interaction listener and reports the load.
 */
public final class BannerInitCallback implements IComCallback, AdLoadListener {
    public final BannerAdapter owner;
    public final Activity activity;

    public BannerInitCallback(BannerAdapter owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        NativeAdRequest request = new NativeAdRequest.Builder().withSlotId(owner.placementId).build();
        // Passing this as the listener sends the loader's result to onAdLoaded or onError below.
        new NativeAdLoader.Builder().withAdLoadListener(this).build().loadAd(request);
    }

    @Override
    public void onFailed(int code, String msg) {
        owner.notifyError(code + ", " + msg);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        owner.nativeAd = (NativeAd) ad;
        owner.nativeAd.setAdInteractionListener(owner.interactionListener);
        // The banner listener gets a new, empty FrameLayout on the activity, not a view built from
        // the ad.
        owner.bannerListener.onAdLoaded(new FrameLayout(activity));
    }

    @Override
    public void onError(AdError error) {
        owner.notifyError(error.getCode() + ", " + error.getMessage());
    }
}
