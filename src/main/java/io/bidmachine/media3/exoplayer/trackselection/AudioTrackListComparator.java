/*
 * Orders lists through DefaultTrackSelector.AudioTrackInfo.pLkY9nD. This raw Comparator casts both
 * arguments to List, so any other type throws ClassCastException.
 */
package io.bidmachine.media3.exoplayer.trackselection;

import java.util.Comparator;
import java.util.List;

public final class AudioTrackListComparator implements Comparator {
	public AudioTrackListComparator() {
	}

	@Override
	public final int compare(Object first, Object second) {
		return DefaultTrackSelector.AudioTrackInfo.pLkY9nD((List) first, (List) second);
	}

	public AudioTrackListComparator(int i) {
	}
}
