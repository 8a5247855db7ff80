// Stand-in for the yk ad SDK's (ads.material) Pangle material view: binding hands an empty view to the listener.
package ads.material;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.yk.e.callBack.MainMaterialCallback;

public class PangleMaterialView extends FrameLayout {
    public View logoView;
    public MainMaterialCallback listener;
    public Activity activity;

    public PangleMaterialView(Context context) {
        super(context);
    }

    public void bind(PAGNativeAd ad, int materialWidth, int materialHeight, int viewWidth, int viewHeight) {
        if (listener != null) listener.onAdLoaded(this);
    }

    public void bindActivity(Activity activity) {
        this.activity = activity;
    }
}
