// Stand-in for Vungle's native ad: a load for a placement succeeds, an empty one fails.
package com.vungle.ads;

import android.content.Context;

public class NativeAd extends BaseAd {
    public final Context context;
    public final String placementId;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public void load(String adMarkup) {
        if (placementId == null || placementId.isEmpty()) {
            if (listener != null) listener.onAdFailedToLoad(this, new VungleError("empty placement id"));
        } else {
            super.load(adMarkup);
        }
    }
}
