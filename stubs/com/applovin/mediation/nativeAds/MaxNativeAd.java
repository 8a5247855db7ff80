// Stand-in for AppLovin MAX's native ad: it expires a fixed time after loading.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
    private final long expiresAt;

    public MaxNativeAd(long lifetimeMs) {
        expiresAt = System.currentTimeMillis() + lifetimeMs;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAt;
    }
}
