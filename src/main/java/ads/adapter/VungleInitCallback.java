package ads.adapter;

import android.app.Activity;

import com.vungle.ads.AdConfig;
import com.vungle.ads.BaseAd;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.NativeAd;
import com.vungle.ads.VungleError;

public final class VungleInitCallback implements InitializationListener {

    public final VungleNativeAdapter owner;
    public final Activity activity;

    public VungleInitCallback(VungleNativeAdapter owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Once the SDK is initialised, the ad is created with the application context and the
        // owner's placement, then loaded. Its events go to the owner's adListener.
        BaseAd nativeAd = new NativeAd(activity.getApplicationContext(), owner.placementId);


        AdConfig config = new AdConfig();

        nativeAd.setAdListener(owner.adListener);
        nativeAd.load(null);
    }

    @Override
    public void onError(VungleError vungleError) {
        // An init error surfaces as a load failure, with a prefix naming where it came from.
        final String error = "Vungle init failed, InitCallback - onError: " + vungleError.getLocalizedMessage();
        owner.loadFailed(error);
    }
}
