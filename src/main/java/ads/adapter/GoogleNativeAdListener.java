/*
 * Runs when AdMob delivers a native ad: it replaces the owner's ad, info and holder, builds a view
 * from owner.activity, and reports that view.
 */
package ads.adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.yk.e.object.AdInfo;

import listener.NativeAdHolder;

/**
 * Keeps the loaded AdMob native ad with a view holder that shows its headline and reports the load.
 */
public final class GoogleNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final GoogleNativeAdapter owner;

    public GoogleNativeAdListener(GoogleNativeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        owner.nativeAd = ad;
        owner.adInfo = new AdInfo();
        owner.adHolder = new NativeAdHolder();
        FrameLayout adView = new FrameLayout(owner.activity);
        // The view holds only a TextView with the headline.
        TextView headline = new TextView(owner.activity);
        headline.setText(ad.getHeadline());
        adView.addView(headline);
        owner.adHolder.adView = adView;
        // Reported last, after the holder already points at the view.
        owner.callback.onAdLoaded(adView);
    }
}
