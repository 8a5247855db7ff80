/*
 * Orders lists through the static DefaultTrackSelector.VideoTrackInfo.zBk7PrH. This raw Comparator
 * casts both arguments to List, so any other type throws ClassCastException.
 */
package io.bidmachine.media3.exoplayer.trackselection;

import java.util.Comparator;
import java.util.List;

public final class VideoTrackListComparator implements Comparator {
	public VideoTrackListComparator() {
	}

	@Override
	public final int compare(Object first, Object second) {
		return DefaultTrackSelector.VideoTrackInfo.zBk7PrH((List) first, (List) second);
	}

	public VideoTrackListComparator(int i) {
	}
}
