/*
 * Maps a Bundle to whatever DefaultTrackSelector.SelectionOverride.mRbVtS returns for it, through
 * Guava's raw Function. A non-Bundle input throws ClassCastException.
 */
package io.bidmachine.media3.exoplayer.trackselection;

import android.os.Bundle;

import com.google.common.base.Function;

public final class SelectionOverrideBundleFunction implements Function {
	public SelectionOverrideBundleFunction() {
	}

	@Override
	public final Object apply(Object bundle) {
		return DefaultTrackSelector.SelectionOverride.mRbVtS((Bundle) bundle);
	}

	public SelectionOverrideBundleFunction(int i) {
	}
}
