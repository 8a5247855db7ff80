package io.bidmachine.rendering.internal.adform.video.player;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A video player as the video element drives it.
 */
public interface VideoAd {

    @NonNull
    View getView();

    void setListener(VideoPlayerListener listener);

    void setDataSource(@Nullable Uri uri);

    void prepare();

    void play();

    void reinitialize();

    void pause();

    void onPlaybackStopped();

    void onVolumeDown(Integer level);

    void onVolumeUp(Integer level);

    long getDuration();

    float getVolume();

    void destroy();

    /**
     * Shows or hides the player view; null keeps it as it is.
     */
    default void setVisibility(@Nullable Integer visibility) {
        if (visibility != null) {
            getView().setVisibility(visibility);
        }
    }

    default void notifyVisibility(@Nullable Integer visibility) {
    }

    default void signalCallback() {
    }
}
