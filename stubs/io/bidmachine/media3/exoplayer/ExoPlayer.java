// Stand-in for BidMachine's repackaged media3 ExoPlayer: forwards to a real androidx.media3 ExoPlayer.
package io.bidmachine.media3.exoplayer;

import android.content.Context;

import androidx.media3.common.PlaybackException;

import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.Player;

/**
 * This is a final class wrapping one androidx player, whereas media3's ExoPlayer is an interface.
 */
public final class ExoPlayer implements Player {
	public final androidx.media3.exoplayer.ExoPlayer player;

	private ExoPlayer(androidx.media3.exoplayer.ExoPlayer player) {
		this.player = player;
	}

	public void addListener(Player.Listener listener) {
		// Each call adds a new adapter that forwards only these five callbacks, so other media3
		// events, such as onEvents or onTimelineChanged, never reach the listener.
		player.addListener(new androidx.media3.common.Player.Listener() {
			@Override
			public void onPositionDiscontinuity(androidx.media3.common.Player.PositionInfo oldPosition,
					androidx.media3.common.Player.PositionInfo newPosition, int reason) {
				listener.onPositionDiscontinuity(new PositionInfo(oldPosition.positionMs),
						new PositionInfo(newPosition.positionMs), reason);
			}

			@Override
			public void onPlayerError(PlaybackException error) {
				listener.onPlayerError(new io.bidmachine.media3.common.PlaybackException(error));
			}

			@Override
			public void onIsPlayingChanged(boolean isPlaying) {
				listener.onIsPlayingChanged(isPlaying);
			}

			@Override
			public void onPlaybackStateChanged(int state) {
				listener.onPlaybackStateChanged(state);
			}

			@Override
			public void onVolumeChanged(float volume) {
				listener.onVolumeChanged(volume);
			}
		});
	}

	public void setMediaItem(MediaItem mediaItem) {
		player.setMediaItem(mediaItem.mediaItem);
	}

	public void prepare() {
		player.prepare();
	}

	public void play() {
		player.play();
	}

	public void pause() {
		player.pause();
	}

	public void stop() {
		player.stop();
	}

	public void release() {
		player.release();
	}

	public void seekTo(long positionMs) {
		player.seekTo(positionMs);
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}

	public long getDuration() {
		return player.getDuration();
	}

	public long getCurrentPosition() {
		return player.getCurrentPosition();
	}

	public float getVolume() {
		return player.getVolume();
	}

	public void setVolume(float volume) {
		player.setVolume(volume);
	}

	public static final class Builder {
		private final androidx.media3.exoplayer.ExoPlayer.Builder builder;

		public Builder(Context context) {
			builder = new androidx.media3.exoplayer.ExoPlayer.Builder(context);
		}

		public ExoPlayer build() {
			return new ExoPlayer(builder.build());
		}
	}
}
