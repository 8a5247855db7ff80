/*
 * Placeholder adapter whose startLoad does nothing, so no ad is requested through it.
 */
package ads.adapter;

import android.app.Activity;

import callback.NativeAdCallback;

public final class EmptyAdapter extends BaseNativeAdapter {

	public EmptyAdapter() {
		super(0);
	}

	public EmptyAdapter(int i) {
		super(0);
	}

	@Override
	public void startLoad(Activity activity, NativeAdCallback adCallBack) {
	}
}
