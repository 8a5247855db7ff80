/*
 * Compares two Integer values through DefaultTrackSelector.Wqb7XiOd and returns its result
 * unchanged. Being generic, it needs no casts.
 */
package io.bidmachine.media3.exoplayer.trackselection;

import java.util.Comparator;

public final class IntegerComparator implements Comparator<Integer> {
	public IntegerComparator() {
	}

	@Override
	public final int compare(Integer first, Integer second) {
		return DefaultTrackSelector.Wqb7XiOd(first, second);
	}

	public IntegerComparator(int i) {
	}
}
