/*
 * Loads a Google native ad. startLoad stores the callback, reads the placement id from the config,
 * starts AdMob initialisation with a callback that continues the load, then registers a lifecycle
 * listener on the activity. The listeners are given this adapter, so they share its callback,
 * unitId and ad fields.
 */
package ads.adapter;

import android.app.Activity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.yk.e.NetworkSdkInitializer;
import com.yk.e.callBack.MainWdNativeAdCallback;
import com.yk.e.object.AdInfo;
import com.yk.e.util.AdLog;
import com.yk.e.util.Constant;

import callback.NativeAdCallback;
import listener.NativeAdHolder;

public final class GoogleNativeAdapter extends BaseNativeAdapter {

	public final GoogleNativeAdListener adListener = new GoogleNativeAdListener(this);

	public NativeAdHolder adHolder;
	public AdInfo adInfo;
	public NativeAd nativeAd;

	public String unitId = "";

	public MainWdNativeAdCallback callback;

	public GoogleNativeAdapter() {
		super(0);
	}

	@Override
	public void startLoad(Activity activity, NativeAdCallback adCallBack) {
		this.callback = adCallBack;
		// The id also goes into the static PlacementConfig.placementId, which the adapter started
		// last overwrites.
		PlacementConfig.placementId = adConfig.optString("thirdPosID");
		unitId = PlacementConfig.placementId;
		AdLog.d("unitID " + unitId);

		NetworkSdkInitializer.initAdmob(activity, new AdmobInitCallback(this, activity));
		// Registered right after init is started, without waiting for init to finish.
		Constant.addFragmentListener(activity, new GoogleNativeLifeListener(this));
	}
}
