/*
 * Starts a Google native ad load for a GoogleMaterialLoader once the step it waits on succeeds; a
 * failure goes to notifyError with its message only. The AdLoader uses the loader's ad unit id,
 * hands each native ad to a GoogleNativeAdListener built on this callback, and routes ad events to
 * the loader's shared adListener.
 */
package ads.wrapper;

import android.app.Activity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.yk.e.inf.IComCallback;

public final class GoogleNativeLoadCallback implements IComCallback {

    public final GoogleMaterialLoader loader;
    public final Activity activity;

    public GoogleNativeLoadCallback(GoogleMaterialLoader loader, Activity activity) {
        this.loader = loader;
        this.activity = activity;
    }

    @Override
    public final void onFailed(int i, String s) {
        loader.notifyError(s);
    }

    @Override
    public final void onSuccess() {
        final NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(new VideoOptions.Builder().setStartMuted(false).build())
                .build();

        // Video is set to start unmuted and AdChoices is placed at the bottom right.
        AdLoader adLoader = new AdLoader.Builder(activity, loader.adUnitId)
                .withNativeAdOptions(adOptions)
                .forNativeAd(new GoogleNativeAdListener(this))
                .withAdListener(loader.adListener)
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setVideoOptions(new VideoOptions.Builder().setStartMuted(false).build())
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_RIGHT)
                        .build()
                )
                .build();

        // A default request with no extra targeting.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
