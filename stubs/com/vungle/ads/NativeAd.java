// Stand-in for Vungle's native ad.
package com.vungle.ads;

import android.content.Context;

public class NativeAd extends BaseAd {
    public final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }
}
