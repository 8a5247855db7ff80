/*
 * Maps a TrackGroupArray to the result of calling its aTmLsF method. The raw argument is cast, so
 * a different type throws ClassCastException and null throws NullPointerException.
 */
package io.bidmachine.media3.exoplayer.trackselection;

import com.google.common.base.Function;

import io.bidmachine.media3.exoplayer.source.TrackGroupArray;

public final class TrackGroupArrayFunction implements Function {
	public TrackGroupArrayFunction() {
	}

	@Override
	public final Object apply(Object trackGroupArray) {
		return ((TrackGroupArray) trackGroupArray).aTmLsF();
	}

	public TrackGroupArrayFunction(int i) {
	}
}
