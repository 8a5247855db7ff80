/*
 * Orders DefaultTrackSelector.VideoTrackInfo objects through the static VideoTrackInfo.dWqXiO,
 * which is not the gNvUrE method that VideoTrackInfoComparator calls. Non-VideoTrackInfo arguments
 * fail the cast.
 */
package io.bidmachine.media3.exoplayer.trackselection;

import java.util.Comparator;

public final class VideoTrackInfoSecondaryComparator implements Comparator {
	public VideoTrackInfoSecondaryComparator() {
	}

	@Override
	public final int compare(Object first, Object second) {
		return DefaultTrackSelector.VideoTrackInfo.dWqXiO((DefaultTrackSelector.VideoTrackInfo) first,
				(DefaultTrackSelector.VideoTrackInfo) second);
	}

	public VideoTrackInfoSecondaryComparator(int i) {
	}
}
