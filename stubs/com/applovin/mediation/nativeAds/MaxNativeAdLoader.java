// Stand-in for AppLovin MAX's native ad loader: a load for an ad unit succeeds at once with a plain view, an empty
// unit fails; the view pays its impression (revenue 0, nothing is earned) when attached and reports its clicks.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxNativeAdLoader {
    public interface Listener {
        void onNativeAdLoaded(View adView, MaxAd ad);

        void onNativeAdLoadFailed(String adUnitId, String error);

        default void onNativeAdClicked(MaxAd ad) {
        }
    }

    private final String adUnitId;
    private final Context context;
    private Listener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(Listener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        if (adUnitId == null || adUnitId.isEmpty()) {
            listener.onNativeAdLoadFailed(adUnitId, "empty ad unit id");
            return;
        }
        MaxAd ad = new MaxAd("AppLovin", new MaxNativeAd(3600_000L));
        View view = new View(context);
        view.setOnClickListener(v -> listener.onNativeAdClicked(ad));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        listener.onNativeAdLoaded(view, ad);
    }
}
