/*
 * Turns a Bundle into whatever TrackGroupArray.mRbVtS returns for it, through Guava's raw
 * Function. The input is cast to Bundle first, so any other type throws ClassCastException.
 */
package io.bidmachine.media3.exoplayer.trackselection;

import android.os.Bundle;

import com.google.common.base.Function;

import io.bidmachine.media3.exoplayer.source.TrackGroupArray;

public final class TrackGroupArrayBundleFunction implements Function {
	public TrackGroupArrayBundleFunction() {
	}

	@Override
	public final Object apply(Object bundle) {
		return TrackGroupArray.mRbVtS((Bundle) bundle);
	}

	public TrackGroupArrayBundleFunction(int i) {
	}
}
