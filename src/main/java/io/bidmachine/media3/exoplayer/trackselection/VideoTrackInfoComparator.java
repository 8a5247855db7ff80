/*
 * Orders DefaultTrackSelector.VideoTrackInfo objects through the static VideoTrackInfo.gNvUrE.
 * Both raw arguments are cast first, so other types throw ClassCastException.
 */
package io.bidmachine.media3.exoplayer.trackselection;

import java.util.Comparator;

public final class VideoTrackInfoComparator implements Comparator {
	public VideoTrackInfoComparator() {
	}

	@Override
	public final int compare(Object first, Object second) {
		return DefaultTrackSelector.VideoTrackInfo.gNvUrE((DefaultTrackSelector.VideoTrackInfo) first,
				(DefaultTrackSelector.VideoTrackInfo) second);
	}

	public VideoTrackInfoComparator(int i) {
	}
}
