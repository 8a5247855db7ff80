// Stand-in for AppLovin MAX's loaded ad.
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

public class MaxAd {
    private final String networkName;
    private final MaxNativeAd nativeAd;

    public MaxAd(String networkName, MaxNativeAd nativeAd) {
        this.networkName = networkName;
        this.nativeAd = nativeAd;
    }

    public String getNetworkName() {
        return networkName;
    }

    public MaxNativeAd getNativeAd() {
        return nativeAd;
    }

    /**
     * Always 0 in this stub; AppLovin MAX reports the ad's estimated revenue.
     */
    public double getRevenue() {
        return 0;
    }
}
