// Stand-in for BidMachine's repackaged media3 Player: states and listener of androidx.media3's Player.
package io.bidmachine.media3.common;

public interface Player {
	int STATE_IDLE = androidx.media3.common.Player.STATE_IDLE;
	int STATE_BUFFERING = androidx.media3.common.Player.STATE_BUFFERING;
	int STATE_READY = androidx.media3.common.Player.STATE_READY;
	int STATE_ENDED = androidx.media3.common.Player.STATE_ENDED;

	final class PositionInfo {
		public final long positionMs;

		public PositionInfo(long positionMs) {
			this.positionMs = positionMs;
		}
	}

	/**
	 * Only five callbacks exist here, while androidx.media3's Player.Listener declares many more,
	 * such as onEvents.
	 */
	interface Listener {
		default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
		}

		default void onPlayerError(PlaybackException error) {
		}

		default void onIsPlayingChanged(boolean isPlaying) {
		}

		default void onPlaybackStateChanged(int state) {
		}

		default void onVolumeChanged(float volume) {
		}
	}
}
