// Stand-in for BidMachine's repackaged media3 TrackGroupArray: wraps the real androidx.media3 TrackGroupArray.
package io.bidmachine.media3.exoplayer.source;

import android.os.Bundle;

import androidx.media3.common.TrackGroup;

public final class TrackGroupArray {
	public final androidx.media3.exoplayer.source.TrackGroupArray array;

	public TrackGroupArray(TrackGroup... trackGroups) {
		this(new androidx.media3.exoplayer.source.TrackGroupArray(trackGroups));
	}

	private TrackGroupArray(androidx.media3.exoplayer.source.TrackGroupArray array) {
		this.array = array;
	}

	public Bundle aTmLsF() {
		return array.toBundle();
	}

	public static TrackGroupArray mRbVtS(Bundle bundle) {
		return new TrackGroupArray(androidx.media3.exoplayer.source.TrackGroupArray.fromBundle(bundle));
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof TrackGroupArray && array.equals(((TrackGroupArray) other).array);
	}

	@Override
	public int hashCode() {
		return array.hashCode();
	}
}
