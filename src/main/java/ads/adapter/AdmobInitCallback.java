package ads.adapter;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.yk.e.inf.IComCallback;

/**
 * Loads the AdMob native ad once AdMob is initialised.
 */
public final class AdmobInitCallback implements IComCallback {
    public final GoogleNativeAdapter owner;
    public final Activity activity;

    public AdmobInitCallback(GoogleNativeAdapter owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        owner.activity = activity;
        // A failed load (no fill, an empty unit id) is reported as a failed init is.
        new AdLoader.Builder(activity, owner.unitId).forNativeAd(owner.adListener).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                onFailed(error.getCode(), error.getMessage());
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onFailed(int code, String msg) {
        owner.loadError(code + ", " + msg);
        owner.callback.onAdFail(code, msg);
    }
}
