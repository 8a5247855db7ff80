/*
 * On a successful init, builds a NativeBannerAd for the owner's placement and loads it with the
 * owner's listener.
 */
package ads.adapter;

import android.app.Activity;

import com.facebook.ads.NativeBannerAd;
import com.yk.e.inf.IComCallback;

/**
 * Loads the Facebook native banner once Audience Network is initialised.
 */
public final class FacebookInitCallback implements IComCallback {
    public final NativeBannerAdapter owner;
    public final Activity activity;

    public FacebookInitCallback(NativeBannerAdapter owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Each success replaces the owner's bannerAd with a new object.
        owner.bannerAd = new NativeBannerAd(activity, owner.placementId);
        owner.bannerAd.loadAd(owner.listener);
    }

    @Override
    public void onFailed(int code, String msg) {
        // The init failure is recorded through loadError as one "code, msg" string.
        owner.loadError(code + ", " + msg);
    }
}
