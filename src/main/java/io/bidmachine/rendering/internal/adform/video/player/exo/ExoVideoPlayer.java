/*
 * Adapts a media3 ExoPlayer to AbstractVideoPlayer. The *Internal and query* methods delegate
 * straight to the ExoPlayer, and a PlayerView shows its output. PlayerEventListener turns player
 * events back into base-class calls: progress tracking starts and stops with actual playback,
 * reaching the ended state reports completion, and playback errors go to onException. Media must
 * be opened and then prepared before playback.
 */
package io.bidmachine.rendering.internal.adform.video.player.exo;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.PlaybackException;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.exoplayer.ExoPlayer;
import io.bidmachine.media3.ui.PlayerView;
import io.bidmachine.rendering.internal.adform.video.player.AbstractVideoPlayer;

public class ExoVideoPlayer extends AbstractVideoPlayer {

    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final ExoPlayer player;

    public ExoVideoPlayer(@NonNull Context context) {
        // The listener is attached right after building, before any media is set, so events from
        // the first prepare are not missed.
        player = new ExoPlayer.Builder(context).build();
        player.addListener(new PlayerEventListener());
        playerView = new PlayerView(context);
        playerView.setPlayer(player);
        // With the controller disabled, PlayerView shows no playback controls of its own.
        playerView.setUseController(false);
    }

    // region VideoPlayer methods

    @Override
    public void openSourceInternal(@NonNull Uri uri) {
        MediaItem mediaItem = new MediaItem.Builder().setUri(uri).build();
        // Setting the media item does not load it; prepareInternal must run afterwards to start
        // loading.
        player.setMediaItem(mediaItem);
    }

    @Override
    public void prepareInternal() {
        player.prepare();
    }

    @Override
    public long queryPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public void setVolumeInternal(float volume) {
        player.setVolume(volume);
    }

    @Override
    public long queryDuration() {
        // ExoPlayer reports an unset time constant here until the duration is known, typically
        // before preparation.
        return player.getDuration();
    }

    @Override
    public void seekInternal(long position) {
        player.seekTo(position);
    }

    @Override
    public void stopInternal() {
        player.stop();
    }

    @Override
    public void resumeInternal() {
        player.play();
    }

    @Override
    public boolean queryIsPlaying() {
        return player.isPlaying();
    }

    @Override
    public void pauseInternal() {
        player.pause();
    }

    @Override
    public void destroy() {
        // Base-class teardown runs first, while the player is still usable, and the ExoPlayer is
        // released after it.
        super.destroy();
        player.release();
        // Detaches the view from the released player so the view does not keep a reference to it.
        playerView.setPlayer(null);
    }

    @Override
    public boolean queryReady() {
        return false;
    }

    @Override
    public float readVolume() {
        return player.getVolume();
    }

    @NonNull
    @Override
    public View getView() {
        return playerView;
    }

    // endregion

    public class PlayerEventListener implements Player.Listener {
        /**
         * Translates ExoPlayer callbacks into AbstractVideoPlayer notifications; it is registered
         * once, in the constructor.
         */
        @Override
        public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
            // Reports the new position after a seek or media transition.
            notifyPositionChanged(newPosition.positionMs);
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            onException(error);
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            // Tracking runs only while frames advance, so pausing, buffering or ending stops it.
            if (isPlaying) {
                startProgressTracking();
            } else {
                releaseTracking();
            }
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            // Idle and buffering states are ignored here; buffering changes are not forwarded from
            // this listener.
            if (state == Player.STATE_READY) {
                restartIfEnded();
            } else if (state == Player.STATE_ENDED) {
                notifyComplete();
            }
        }

        @Override
        public void onVolumeChanged(float volume) {
            ExoVideoPlayer.this.onVolumeChanged(volume);
        }
    }
}
