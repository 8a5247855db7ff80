/*
 * The owner sets enabled and the listener fields and then calls load, after which MAX calls back
 * into this object for load, failure, revenue and clicks. A successful load stores the ad and its
 * view in loadedAd and adViewHolder before any listener runs, so listeners can read them. Each
 * listener field is optional and is skipped when null.
 */
package ad.view;

import android.app.Activity;
import android.view.View;

import ads.config.AdOptions;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.yk.e.callBack.MainMaterialCallback;
import com.yk.e.object.AdInfo;

import org.json.JSONObject;

/**
 * Loads one AppLovin MAX native ad for a material loader and keeps it with its view; its load,
 * failure, impression (revenue paid), revenue and clicks go to the material's listeners.
 */
public final class MaxNativeLoader implements MaxNativeAdLoader.Listener, MaxAdRevenueListener {
    public static final class AdViewHolder {
        public View adView;
    }

    public interface ViewCallback {
        void onAdViewReady(View adView);

        void onAdLoadFailed(String error);
    }

    public interface EventListener {
        void onAdShown();

        void onAdClicked();
    }

    public final String adKey;
    public final AdInfo adInfo;
    public final String posId;
    public final AdOptions adOptions;
    public final JSONObject loadConfig;
    public final ViewCallback viewCallback;
    public MainMaterialCallback statusCallback;
    public MaxLoadCallback adListener;
    public EventListener loadListener;
    public int materialWidth, materialHeight, viewWidth, viewHeight;
    /**
     * Starts false, so load does nothing until a caller sets it.
     */
    public boolean enabled;
    public MaxAd loadedAd;
    public AdViewHolder adViewHolder;

    /**
     * The activity is not kept; load takes the activity it needs.
     */
    public MaxNativeLoader(Activity activity, String adKey, AdInfo adInfo, String posId, AdOptions adOptions,
                           JSONObject loadConfig, ViewCallback viewCallback) {
        this.adKey = adKey;
        this.adInfo = adInfo;
        this.posId = posId;
        this.adOptions = adOptions;
        this.loadConfig = loadConfig;
        this.viewCallback = viewCallback;
    }

    public void load(Activity activity) {
        if (!enabled) {
            return;
        }
        // A new MAX loader is built on every call, with both listeners attached before loadAd
        // starts the request.
        MaxNativeAdLoader loader = new MaxNativeAdLoader(posId, activity);
        loader.setNativeAdListener(this);
        loader.setRevenueListener(this);
        loader.loadAd();
    }

    @Override
    public void onNativeAdLoaded(View adView, MaxAd ad) {
        loadedAd = ad;
        adViewHolder = new AdViewHolder();
        adViewHolder.adView = adView;
        // The ad listener hears of the load before the view callback receives the view.
        if (adListener != null) adListener.onAdLoaded(ad);
        if (viewCallback != null) viewCallback.onAdViewReady(adView);
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, String error) {
        // Nothing is stored on failure, so loadedAd and adViewHolder keep whatever an earlier load
        // left.
        if (adListener != null) adListener.onError(error);
        if (viewCallback != null) viewCallback.onAdLoadFailed(error);
    }

    /** MAX pays a native ad's revenue on its impression: that is the shown event. */
    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // The shown event fires before the revenue value is passed on.
        if (loadListener != null) loadListener.onAdShown();
        if (adListener != null) adListener.onRevenue(ad.getRevenue());
    }

    @Override
    public void onNativeAdClicked(MaxAd ad) {
        if (loadListener != null) loadListener.onAdClicked();
    }
}
