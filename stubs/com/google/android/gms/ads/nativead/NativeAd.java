// Stand-in for Google Mobile Ads' native ad.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public boolean destroyed;

    public void destroy() {
        destroyed = true;
    }
}
