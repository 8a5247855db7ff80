package io.bidmachine.rendering.internal.adform.video.player;

import androidx.annotation.NonNull;

import io.bidmachine.rendering.model.Error;

/**
 * Callbacks a video player sends about one VideoAd. Every method receives that ad, and the error
 * callbacks also receive a non-null Error.
 */
public interface VideoPlayerListener {

    void onPrepared(@NonNull VideoAd videoAd);

    void onCompleted(@NonNull VideoAd videoAd);

    void onVolumeChanged(@NonNull VideoAd videoAd, float volume);

    void onProgressChanged(@NonNull VideoAd videoAd, long position);

    void onPaused(@NonNull VideoAd videoAd);

    void onResumed(@NonNull VideoAd videoAd);

    void onError2(@NonNull VideoAd videoAd, @NonNull Error adRenderingError);

    void onStopped(@NonNull VideoAd videoAd);

    void onBufferingChanged(@NonNull VideoAd videoAd, boolean buffering);

    void onClosed(@NonNull VideoAd videoAd);

    void onClicked(@NonNull VideoAd videoAd);

    void onStarted(@NonNull VideoAd videoAd);

    void onLoadFailed(@NonNull VideoAd videoAd, @NonNull Error error);

    void onFinished(@NonNull VideoAd videoAd);
}
