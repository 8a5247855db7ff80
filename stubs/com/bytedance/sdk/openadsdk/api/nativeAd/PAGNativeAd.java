// Stand-in for Pangle's native ad: a load with a placement id succeeds at once, an empty one fails.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGNativeAd {
    public static void loadAd(String placementId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        if (placementId == null || placementId.isEmpty()) {
            listener.onError(40000, "empty placement id");
        } else {
            listener.onAdLoaded(new PAGNativeAd());
        }
    }
}
