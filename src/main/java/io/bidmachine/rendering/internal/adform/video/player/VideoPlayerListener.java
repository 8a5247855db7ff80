/*
 * Callback contract for video ad playback: lifecycle, volume, progress, buffering, quartile and
 * error events, each carrying the VideoAd it concerns. Events with default bodies are no-ops, so
 * implementers override only the ones they handle.
 */
package io.bidmachine.rendering.internal.adform.video.player;

import androidx.annotation.NonNull;

import io.bidmachine.rendering.model.Error;

public interface VideoPlayerListener {

    void onPrepared(@NonNull VideoAd videoAd);

    void onCompleted(@NonNull VideoAd videoAd);

    /**
     * The volume is passed as a float.
     */
    void onVolumeChanged(@NonNull VideoAd videoAd, float volume);

    /**
     * The position is a long; its unit is not fixed by this interface.
     */
    void onProgressChanged(@NonNull VideoAd videoAd, long position);

    void onPaused(@NonNull VideoAd videoAd);

    void onResumed(@NonNull VideoAd videoAd);

    /**
     * onError and onLoadFailed both carry a non-null Error describing the failure.
     */
    void onError(@NonNull VideoAd videoAd, @NonNull Error adRenderingError);

    default void onStopped(@NonNull VideoAd videoAd) {}

    void onBufferingChanged(@NonNull VideoAd videoAd, boolean buffering);

    default void onClosed(@NonNull VideoAd videoAd) {}

    default void onClicked(@NonNull VideoAd videoAd) {}

    void onStarted(@NonNull VideoAd videoAd);

    void onLoadFailed(@NonNull VideoAd videoAd, @NonNull Error error);

    default void onFinished(@NonNull VideoAd videoAd) {}

    void onSkipped(@NonNull VideoAd videoAd);

    void onFirstQuartile(@NonNull VideoAd videoAd);

    void onMidpoint(@NonNull VideoAd videoAd);

    void onThirdQuartile(@NonNull VideoAd videoAd);

    default void onMuteChanged(@NonNull VideoAd videoAd, boolean muted) {}
}
