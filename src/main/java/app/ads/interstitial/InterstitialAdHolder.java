/*
 * Loads and shows an AdMob interstitial. load sends a default request and hands the result to an
 * AdMobLoadListener for this holder. show needs interstitialAd to be set; otherwise it reports "ad
 * not loaded" with code -1. onAdReady and notifyError are the two ways out to adCallback.
 */
package app.ads.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.yk.e.callBack.MainInterstitialAdCallBack;

import org.json.JSONObject;

/**
 * AdMob interstitial: load keeps the ad and reports it ready; show reports through
 * AdMobFullScreenListener.
 */
public final class InterstitialAdHolder {
    public MainInterstitialAdCallBack adCallback;
    public Object extraInfo;
    public JSONObject adConfig;
    public InterstitialAd interstitialAd;

    public void load(Activity activity, String adUnitId) {
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new AdMobLoadListener(this));
    }

    public void show(Activity activity) {
        if (interstitialAd == null) {
            notifyError("ad not loaded");
            return;
        }
        // The content callback is attached before show, so events raised by the show itself are
        // caught.
        interstitialAd.setFullScreenContentCallback(new AdMobFullScreenListener(this));
        interstitialAd.show(activity);
    }

    public void onAdReady() {
        adCallback.onAdLoaded();
    }

    public void notifyError(String msg) {
        adCallback.onAdFail(-1, msg);
    }
}
