/*
 * Continues a Pangle load once the SDK has initialised. It binds the owner's native view to the
 * activity, then loads a native ad for the owner's placement, with results going to the owner's
 * load listener. An init failure is reported as an error message.
 */
package ads.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;

public final class PangleInitCallback implements PAGSdk.PAGInitCallback {
    public final PangleNativeAdapter owner;
    public final Activity activity;

    public PangleInitCallback(PangleNativeAdapter owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void success() {
        owner.nativeView.bindActivity(activity);
        // The request is built empty, so only the placement id picks the ad.
        PAGNativeRequest nativeRequest = new PAGNativeRequest();
        PAGNativeAd.loadAd(owner.placementId, nativeRequest, owner.loadListener);
    }

    @Override
    public void fail(int code, String msg) {
        // Code and message are joined; for example, 7 and "fail" give "7, fail".
        final String errMessage = "" + code + ", " + msg;
        owner.loadError(errMessage);
    }
}
