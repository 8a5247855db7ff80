// Stand-in for BidMachine's repackaged media3 BaseTrackSelection: its format ordering.
package io.bidmachine.media3.exoplayer.trackselection;

import io.bidmachine.media3.common.Format;

public final class BaseTrackSelection {
	private BaseTrackSelection() {
	}

	// Highest bitrate first.
	public static int dWqXiO(Format first, Format second) {
		return Integer.compare(second.bitrate, first.bitrate);
	}
}
