/*
 * Loads a Vungle native ad and passes its events to the caller's native callback. startLoad stores
 * the activity and callback, puts the config's "thirdPosID" into the shared PlacementConfig field
 * and this adapter's own field, then starts Vungle initialisation with a VungleInitCallback built
 * from this adapter. Load failures and play failures both end in loadFailed, which reports code
 * -1.
 */
package ads.adapter;

import android.app.Activity;
import android.widget.FrameLayout;

import callback.NativeAdCallback;

import com.vungle.ads.BaseAd;
import com.vungle.ads.NativeAdListener;
import com.vungle.ads.VungleError;
import com.yk.e.VungleInitializer;
import com.yk.e.callBack.MainWdNativeAdCallback;
import com.yk.e.object.AdInfo;

/**
 * Vungle native adapter: initialises Vungle, then VungleInitCallback loads the placement; the
 * ad's events go to the callback.
 */
public final class VungleNativeAdapter extends BaseNativeAdapter {
    public String placementId = "";
    public MainWdNativeAdCallback callback;
    /**
     * Every handler uses callback or activity, so this listener must not get events before
     * startLoad has set both.
     */
    public final NativeAdListener adListener = new NativeAdListener() {
        public void onAdLoaded(BaseAd ad) {
            // The caller gets a new, empty FrameLayout built on the stored activity, not a view
            // taken from the Vungle ad.
            callback.onAdLoaded(new FrameLayout(activity));
        }

        public void onAdStart(BaseAd ad) {
        }

        public void onAdImpression(BaseAd ad) {
            callback.onAdShow(new AdInfo());
        }

        public void onAdEnd(BaseAd ad) {
        }

        public void onAdClicked(BaseAd ad) {
            callback.onAdClick();
        }

        public void onAdLeftApplication(BaseAd ad) {
        }

        public void onAdFailedToLoad(BaseAd ad, VungleError error) {
            loadFailed(error.getMessage());
        }

        public void onAdFailedToPlay(BaseAd ad, VungleError error) {
            loadFailed(error.getMessage());
        }
    };

    @Override
    public void startLoad(Activity activity, NativeAdCallback adCallBack) {
        this.activity = activity;
        callback = adCallBack;
        // The static field is shared by every loader, so a later startLoad overwrites it; the
        // instance copy keeps this load's id.
        PlacementConfig.placementId = adConfig.optString("thirdPosID");
        placementId = PlacementConfig.placementId;
        VungleInitializer.init(activity.getApplicationContext(), "", new VungleInitCallback(this, activity));
    }

    /**
     * The message is stored through loadError before onAdFail runs, so the recorded error is
     * already set when the caller hears of the failure.
     */
    public void loadFailed(String msg) {
        loadError(msg);
        callback.onAdFail(-1, msg);
    }
}
