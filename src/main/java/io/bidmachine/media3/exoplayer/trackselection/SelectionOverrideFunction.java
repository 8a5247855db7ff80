/*
 * Maps a DefaultTrackSelector.SelectionOverride to the result of its own pLkY9nD method. A
 * different type fails the cast, and null throws NullPointerException.
 */
package io.bidmachine.media3.exoplayer.trackselection;

import com.google.common.base.Function;

public final class SelectionOverrideFunction implements Function {
	public SelectionOverrideFunction() {
	}

	@Override
	public final Object apply(Object override) {
		return ((DefaultTrackSelector.SelectionOverride) override).pLkY9nD();
	}

	public SelectionOverrideFunction(int i) {
	}
}
