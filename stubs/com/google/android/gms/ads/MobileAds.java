// Stand-in for Google Mobile Ads' entry point: the ad inspector closes at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        listener.onAdInspectorClosed(null);
    }
}
