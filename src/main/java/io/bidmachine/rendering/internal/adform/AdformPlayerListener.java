/*
 * Receives playback events for an AdElementView: playback start and completion, plus separate
 * callbacks for load, prepare and playback errors. Each error callback carries a non-null Error.
 */
package io.bidmachine.rendering.internal.adform;

import androidx.annotation.NonNull;

import io.bidmachine.rendering.model.Error;

public interface AdformPlayerListener {

	void onPlaybackError(@NonNull AdElementView video, @NonNull Error error);

	void onPlaybackStarted(@NonNull AdElementView video);

	void onPrepareError(@NonNull AdElementView video, @NonNull Error error);

	void onLoadError(@NonNull AdElementView video, @NonNull Error error);

	void onPlaybackCompleted(@NonNull AdElementView video);
}
