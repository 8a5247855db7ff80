package io.bidmachine.rendering.internal.adform.video.player;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.rendering.internal.adform.video.player.exo.ExoVideoPlayer;

public final class VideoPlayerFactory {

    private VideoPlayerFactory() {
    }

    /**
     * The ExoPlayer-backed player is the only one, so every tag ("exo" or none) gets it.
     */
    @NonNull
    public static VideoAd createAd(@NonNull Context context, @Nullable String playerTagName) {
        return new ExoVideoPlayer(context);
    }
}
