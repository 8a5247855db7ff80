package ads.adapter;

import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.yk.e.object.AdInfo;

import listener.NativeAdHolder;

/**
 * Keeps the loaded AdMob native ad with a view holder and reports the load.
 */
public final class GoogleNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final GoogleNativeAdapter owner;

    public GoogleNativeAdListener(GoogleNativeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        owner.nativeAd = ad;
        owner.adInfo = new AdInfo();
        owner.adHolder = new NativeAdHolder();
        owner.adHolder.adView = new FrameLayout(owner.activity);
        owner.callback.onAdLoaded(owner.adHolder.adView);
    }
}
