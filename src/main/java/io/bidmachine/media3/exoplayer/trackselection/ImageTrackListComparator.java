/*
 * Orders lists through DefaultTrackSelector.ImageTrackInfo.pLkY9nD. This raw Comparator casts both
 * arguments to List, so any other type throws ClassCastException.
 */
package io.bidmachine.media3.exoplayer.trackselection;

import java.util.Comparator;
import java.util.List;

public final class ImageTrackListComparator implements Comparator {
	public ImageTrackListComparator() {
	}

	@Override
	public final int compare(Object first, Object second) {
		return DefaultTrackSelector.ImageTrackInfo.pLkY9nD((List) first, (List) second);
	}

	public ImageTrackListComparator(int i) {
	}
}
