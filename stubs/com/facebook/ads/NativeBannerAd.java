// Stand-in for Facebook Audience Network's native banner ad: a load with a placement id succeeds at once.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd {
    public interface Listener {
        void onAdLoaded(NativeBannerAd ad);

        void onError(NativeBannerAd ad, String message);
    }

    public final String placementId;
    public boolean destroyed;

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd(Listener listener) {
        if (placementId == null || placementId.isEmpty()) {
            listener.onError(this, "empty placement id");
        } else {
            listener.onAdLoaded(this);
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
