// Stand-in for AppLovin MAX's native ad loader: every load succeeds at once with an empty view.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {
    public interface Listener {
        void onNativeAdLoaded(View adView, MaxAd ad);

        void onNativeAdLoadFailed(String adUnitId, String error);
    }

    private final Context context;
    private Listener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.context = context;
    }

    public void setNativeAdListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onNativeAdLoaded(new View(context), new MaxAd("AppLovin", new MaxNativeAd(3600_000L)));
    }
}
