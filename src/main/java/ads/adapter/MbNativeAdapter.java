/*
 * startLoad creates the handler, ties an MbNativeLifeListener to the activity through
 * Constant.addFragmentListener, then reports an empty FrameLayout as loaded right away.
 */
package ads.adapter;

import android.app.Activity;
import android.widget.FrameLayout;

import callback.NativeAdCallback;

import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.yk.e.util.Constant;

/**
 * Mintegral native advanced adapter: the handler follows the activity's lifecycle.
 */
public final class MbNativeAdapter extends BaseNativeAdapter {
    public MBNativeAdvancedHandler nativeHandler;

    @Override
    public void startLoad(Activity activity, NativeAdCallback adCallBack) {
        nativeHandler = new MBNativeAdvancedHandler();
        Constant.addFragmentListener(activity, new MbNativeLifeListener(this));
        // The load is reported synchronously, before startLoad returns.
        adCallBack.onAdLoaded(new FrameLayout(activity));
    }
}
