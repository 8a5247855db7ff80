/*
 * Turns Audience Network load results into calls on the adapter's callback.
 */
package ads.adapter;

import android.widget.FrameLayout;

import com.facebook.ads.NativeBannerAd;

/**
 * Reports the Facebook native banner load to the adapter's callback.
 */
public final class NativeBannerAdListener implements NativeBannerAd.Listener {
    public final NativeBannerAdapter owner;

    public NativeBannerAdListener(NativeBannerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(NativeBannerAd ad) {
        // A new, empty FrameLayout on the owner's activity is reported, not the banner's own view.
        owner.callback.onAdLoaded(new FrameLayout(owner.activity));
    }

    @Override
    public void onError(NativeBannerAd ad, String message) {
        owner.loadError(message);
        // The failure is recorded first, then reported with code -1.
        owner.callback.onAdFail(-1, message);
    }
}
