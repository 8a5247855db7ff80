/*
 * Orders Format objects through BaseTrackSelection.dWqXiO. Both raw arguments are cast to Format,
 * so a different type throws ClassCastException.
 */
package io.bidmachine.media3.exoplayer.trackselection;

import io.bidmachine.media3.common.Format;

import java.util.Comparator;

public final class FormatComparator implements Comparator {
	public FormatComparator() {
	}

	@Override
	public final int compare(Object first, Object second) {
		return BaseTrackSelection.dWqXiO((Format) first, (Format) second);
	}

	public FormatComparator(int i) {
	}
}
