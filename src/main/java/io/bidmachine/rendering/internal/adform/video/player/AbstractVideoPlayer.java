package io.bidmachine.rendering.internal.adform.video.player;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.rendering.internal.TickListener;
import io.bidmachine.rendering.model.Error;
import io.bidmachine.rendering.utils.UiUtils;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public abstract class AbstractVideoPlayer implements VideoAd {

	/**
	 * 16 ms between ticks gives roughly 60 progress checks per second.
	 */
	private static final int PROGRESS_UPDATE_INTERVAL_MS = 16;

	public volatile boolean muted = false;
	public volatile boolean started = false;
	/**
	 * Stays -1 until updateDuration succeeds; progress checks are skipped while it is 0 or less.
	 */
	public long duration = -1;
	public long pausePosition;

	@NonNull
	public final ProgressTracker progressTracker = new ProgressTracker(PROGRESS_UPDATE_INTERVAL_MS);

	@NonNull
	public final AtomicBoolean ended = new AtomicBoolean(false);
	@NonNull
	public final AtomicBoolean playing = new AtomicBoolean(false);
	/**
	 * Set by notifyComplete. After that the notify methods stay silent until reinitialize clears
	 * it.
	 */
	@NonNull
	public final AtomicBoolean released = new AtomicBoolean(false);

	@Nullable
	public VideoPlayerListener listener;
	@Nullable
	public Uri uri;

	/**
	 * The last reported position. Starting at -1 means a first position of 0 is still reported.
	 */
	@NonNull
	public final AtomicLong lastPosition = new AtomicLong(-1);

	public AbstractVideoPlayer() {
	}

	@Override
	public void setDataSource(@Nullable Uri uri) {
		// The uri is stored only if opening succeeds; on failure the error is reported as a
		// prepare error and the previous uri stays.
		try {
			this.openSource(uri);
			this.uri = uri;
		} catch (Exception e) {
			onPrepareFailure(e);
		}
	}

	public void openSource(@Nullable Uri uri) throws IOException {
		openSourceInternal(uri);
	}

	// Unsafe, might throw exceptions
	public abstract void openSourceInternal(@Nullable Uri uri) throws IOException;

	// Unsafe, might throw exceptions
	public abstract void prepareInternal();

	/**
	 * Inner method that actual starts or restarts the playback process
	 *
	 * @param resume   - if we should resume, or start complete restart
	 * @param position - if not null, it is saved as the pause position and,
	 *                 when resuming, the playback is moved to it
	 */
	public final void startPlaybackInternal(boolean resume, @Nullable Long position) {
		try {
			if (position != null) {
				// Save this position in case if playback will be paused
				this.pausePosition = position;
			}
			if (resume) {
				if (position != null) {
					seekSafely(position);
				}
				resumeSafely();
			} else {
				// A full restart never seeks to the position: it stops, reopens the stored uri if
				// there is one, then prepares.
				stopSafely();
				Uri uri = this.uri;
				if (uri != null) {
					openSource(uri);
				}
				prepareSource();
			}
		} catch (Exception e) {
			// Reported as a prepare error or a playback error, depending on whether play() has
			// run.
			onException(e);
		}
	}

	// This is main logic to play or restart the video
	public final void startPlaybackAt(@Nullable Long position) {
		// Set before starting. When the player is not ready the prepare path runs, and
		// restartIfEnded later sees this flag and resumes at pausePosition.
		playing.set(true);
		startPlaybackInternal(isReadySafely(), position);
	}

	/**
	 * Starts or resumes playback; once the playback has completed, it starts
	 * at the end of the video
	 */
	@Override
	public void play() {
		try {
			started = true;
			// After completion this resumes at the duration instead of restarting; reinitialize
			// replays from 0.
			startPlaybackAt(released.get() ? getDuration() : null);
		} catch (Exception e) {
			handleFailure(e);
		}
	}

	@Override
	public void reinitialize() {
		try {
			// Clearing released and the quartile index lets the start, quartile and completion
			// events fire again.
			released.set(false);
			ProgressTracker.resetStatic(progressTracker);
			startPlaybackAt(0L);
		} catch (Exception e) {
			handleFailure(e);
		}
	}

	/**
	 * Pauses playback of a video.
	 */
	@Override
	public void pause() {
		try {
			// Cleared first so a later restartIfEnded does not resume. If pausing throws,
			// pausePosition keeps its old value.
			playing.set(false);
			pausePlayback();
			pausePosition = getPositionSafely();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Prepares the player; failures are reported as prepare errors
	 */
	@Override
	public void prepare() {
		try {
			prepareSource();
		} catch (Exception e) {
			onPrepareFailure(e);
		}
	}

	/**
	 * Sets the current volume level of a video to the minimum level of
	 * silence.
	 *
	 * @param level unused
	 */
	@Override
	public void onVolumeDown(Integer level) {
		setVolumeSafe(0F);
	}

	/**
	 * Sets the current volume level of a video to the maximum level.
	 *
	 * @param level unused
	 */
	@Override
	public void onVolumeUp(Integer level) {
		setVolumeSafe(1F);
	}

	/**
	 * Handles a change of the playback volume
	 *
	 * @param volume the new volume value of the playback
	 */
	public void onVolumeChanged(float volume) {
		// Mute state is updated first, so listeners get onMuteChanged before onVolumeChanged.
		updateMuteState(volume);
		notifyVolumeUpdate(volume);
	}

	/**
	 * Drops the listener and stops progress tracking.
	 */
	@Override
	public void destroy() {
		// Neither released nor the underlying player is touched; only callbacks and ticks stop.
		listener = null;
		stopProgressTracking();
	}

	/**
	 * Sets the listener for the video player
	 *
	 * @param listener the listener receiving the playback events
	 */
	@Override
	public void setListener(final VideoPlayerListener listener) {
		this.listener = listener;
	}

	@Nullable
	public final VideoPlayerListener getListener() {
		return listener;
	}

	/**
	 * Returns the duration of the video
	 */
	@Override
	public long getDuration() {
		return duration;
	}

	/**
	 * Returns the volume of the video, or 0 if it cannot be read
	 */
	@Override
	public float getVolume() {
		try {
			return fetchVolume();
		} catch (Exception e) {
			// A failed read reports 0, which callers cannot tell apart from silence.
			return 0F;
		}
	}

	public float fetchVolume() {
		return readVolume();
	}

	//Unsafe, might throw exceptions
	public abstract float readVolume();

	/**
	 * Stops the playback progress tracking
	 */
	public void stopProgressTracking() {
		progressTracker.stop();
	}

	public void notifyStart() {
		if (!released.get()) {
			VideoPlayerListener listener = this.listener;
			if (listener != null) {
				listener.onResumed(this);
			}
		}
	}

	public void notifyFirstQuartile() {
		if (!released.get()) {
			VideoPlayerListener listener = this.listener;
			if (listener != null) {
				listener.onFirstQuartile(this);
			}
		}
	}

	public void notifyThirdQuartile() {
		if (!released.get()) {
			VideoPlayerListener listener = this.listener;
			if (listener != null) {
				listener.onThirdQuartile(this);
			}
		}
	}

	public void notifyComplete() {
		// Only the first call gets past this check. It sets released, which silences every notify
		// method except notifyEnded.
		if (!released.compareAndSet(false, true)) {

			return;
		}
		VideoPlayerListener listener = this.listener;
		if (listener != null) {
			listener.onCompleted(this);
		}
	}

	public void notifyError(@NonNull Error error) {
		if (!released.get()) {
			VideoPlayerListener listener = this.listener;
			if (listener != null) {
				listener.onError(this, error);
			}
			// A playback error also completes: onError is followed by onCompleted, and
			// released is set.
			notifyComplete();
		}
	}

	public void notifyErrorOccurred(@NonNull Error error) {
		// Unlike notifyError this does not complete, so released stays false.
		if (!released.get()) {
			VideoPlayerListener listener = this.listener;
			if (listener != null) {
				listener.onLoadFailed(this, error);
			}
		}
	}

	public void notifyStopped() {
		if (!released.get()) {
			VideoPlayerListener listener = this.listener;
			if (listener != null) {
				listener.onStopped(this);
			}
		}
	}

	public void notifyPaused() {
		if (!released.get()) {
			VideoPlayerListener listener = this.listener;
			if (listener != null) {
				listener.onPaused(this);
			}
		}
	}

	public void notifyVolumeUpdate(float volume) {
		if (!released.get()) {
			VideoPlayerListener listener = this.listener;
			if (listener != null) {
				listener.onVolumeChanged(this, volume);
			}
		}
	}

	public void notifyMuteChanged(boolean mute) {
		if (!released.get()) {
			VideoPlayerListener listener = this.listener;
			if (listener != null) {
				listener.onMuteChanged(this, mute);
			}
		}
	}

	public void notifyStartCheck() {
		if (!released.get()) {
			VideoPlayerListener listener = this.listener;
			if (listener != null) {
				listener.onStarted(this);
			}
		}
	}

	public void notifyThirdQuartileCheck() {
		// Fires onMidpoint; checkProgress calls it at quartile index 2, once progress is past 49%.
		if(!released.get()) {
			VideoPlayerListener listener = this.listener;
			if (listener != null) {
				listener.onMidpoint(this);
			}
		}
	}

	public void notifyEnded() {
		// ended is never reset, so onPrepared fires at most once per instance, even after release.
		if (!ended.compareAndSet(false, true)) {
			return;
		}
		VideoPlayerListener listener = this.listener;
		if (listener != null) {
			listener.onPrepared(this);
		}
	}

	public void notifyPositionChanged(@Nullable Long position) {
		// The comparison is numeric, so 1000 followed by 1000 yields one callback. lastPosition is
		// updated even while released.
		if (position != null && lastPosition.getAndSet(position) != position && !released.get()) {
			VideoPlayerListener listener = this.listener;
			if (listener != null) {
				listener.onProgressChanged(this, position);
			}
		}
	}

	public void handleError(@NonNull Error error) {
		// Before play() a failure counts as a prepare error; after it, a playback error that also
		// completes.
		if (started) {
			notifyError(error);
		} else {
			notifyErrorOccurred(error);
		}
	}

	public void handleFailure(@NonNull Throwable throwable) {
		notifyError(Error.fromThrowable(throwable));
	}

	public void onPrepareFailure(@NonNull Throwable throwable) {
		notifyErrorOccurred(Error.fromThrowable(throwable));
	}

	/**
	 * Reports an exception raised while starting or restarting the playback
	 */
	public void onException(@NonNull Throwable throwable) {
		handleError(Error.fromThrowable(throwable));
	}

	public void updateMuteState(float volume) {
		// Only transitions notify, so repeated zero volumes give a single onMuteChanged(true). Any
		// nonzero value, even 0.01, unmutes.
		if (volume == 0 && !muted) {
			muted = true;
			notifyMuteChanged(true);

			return;
		}
		if (volume != 0 && muted) {
			muted = false;
			notifyMuteChanged(false);
		}
	}

	// Unsafe, use methods without Safely part
	public abstract void pauseInternal();

	// Unsafe, use methods without Safely part
	public abstract void stopInternal();

	// Unsafe, use methods without Safely part
	public abstract void resumeInternal();

	// Unsafe, use methods without Safely part
	public abstract boolean queryReady();

	// Unsafe, use methods without Safely part
	public abstract void seekInternal(long position);

	// Unsafe, use methods without Safely part
	public abstract long queryPosition();

	// Unsafe, use methods without Safely part
	public abstract long queryDuration();

	// Unsafe, use methods without Safely part
	public abstract boolean queryIsPlaying();

	// Unsafe, use methods without Safely part
	public abstract void setVolumeInternal(float volume);

	/**
	 * These three let exceptions through; their callers catch them.
	 */
	public void stopSafely() {
		stopInternal();
	}

	public void resumeSafely() {
		resumeInternal();
	}

	public void pausePlayback() {
		pauseInternal();
	}

	public boolean isReadySafely() {
		try {
			return isReady();
		} catch (Exception e) {
			return false;
		}
	}

	public void seekSafely(long position) {
		try {
			seekToPosition(position);
		} catch (Exception ignored) {
		}
	}

	public long getPositionSafely() {
		return queryPosition();
	}

	public boolean isPlayingSafely() {
		try {
			return isPlaying();
		} catch (Exception e) {
			return false;
		}
	}

	public void seekToPosition(long position) {
		seekInternal(position);
	}

	public boolean isPlaying() {
		return queryIsPlaying();
	}

	public void setVolumeSafe(float volume) {
		try {
			applyVolume(volume);
		} catch (Exception ignored) {
		}
	}

	public void applyVolume(float volume) {
		setVolumeInternal(volume);
	}

	public void startProgressTracker() {
		// No tracking after completion; reinitialize must clear released first.
		if (released.get()) {
			return;
		}
		progressTracker.start();
	}

	public boolean isReady() {
		return queryReady();
	}

	public void prepareSource() {
		prepareInternal();
	}

	public long fetchDuration() {
		return queryDuration();
	}

	/**
	 * Notify listeners about playback start and start progress tracking
	 */
	public void startProgressTracking() {
		notifyStart();
		startProgressTracker();
	}

	/**
	 * Notify listeners about the pause and stop progress tracking
	 */
	public void releaseTracking() {
		notifyPaused();
		stopProgressTracking();
	}

	@Override
	public void onPlaybackStopped() {
		// Runs only after play() and before completion. pause() records the position before the
		// seek to the end, so pausePosition keeps the stop point.
		if (started && !released.get()) {
			pause();
			seekSafely(getDuration());
			notifyStopped();
		}
	}

	public final void updateDuration() {
		try {
			this.duration = fetchDuration();
		} catch (Exception ignored) {
		}
	}

	public void restartIfEnded() {
		// The duration is refreshed first so that progress checks can use it.
		updateDuration();
		// compareAndSet means a start requested through startPlaybackAt resumes only once.
		if (playing.compareAndSet(true, false)) {
			startPlaybackInternal(true, pausePosition);
		}
		notifyEnded();
	}

	@Nullable
	public Long getCurrentPositionOrNull() {
		try {
			return getPositionSafely();
		} catch (Exception ignored) {
		}

		return null;
	}

	public class ProgressTracker implements TickListener {

		@NonNull
		public final AtomicBoolean running = new AtomicBoolean(false);
		@NonNull
		public final AtomicInteger quartileIndex = new AtomicInteger(0);

		public final int updateIntervalMs;

		public ProgressTracker(int updateIntervalMs) {
			this.updateIntervalMs = updateIntervalMs;
		}

		public static void startTracker(ProgressTracker progressTracker) {
			progressTracker.start();
		}

		private void checkProgress() {
			Long position = getCurrentPositionOrNull();
			if (position == null) {
				return;
			}
			long duration = getDuration();
			if (duration <= 0) {
				return;
			}
			// Percent of duration: 4,900 ms of 20,000 ms gives 24.5.
			float progress = position * 100F / duration;
			int quartile = quartileIndex.get();
			// Each step fires once the progress passes its quartile, with a margin of 1
			if (progress > quartile * 25F - 1F) {
				// The thresholds are -1, 24, 49, 74 and 99, so step 0 fires at position 0. Only
				// one step fires per tick, so a seek straight to 80% fires steps 0 to 3 over four
				// ticks.
				switch (quartile) {
					case 0:
						notifyStartCheck();
						break;
					case 1:
						notifyFirstQuartile();
						break;
					case 2:
						notifyThirdQuartileCheck();
						break;
					case 3:
						notifyThirdQuartile();
						break;
					case 4:
						notifyComplete();
						break;
				}
				quartileIndex.incrementAndGet();
			}
		}

		public static void resetStatic(ProgressTracker progressTracker) {
			progressTracker.resetQuartile();
		}

		private void resetQuartile() {
			quartileIndex.set(0);
		}

		public static void stopStatic(ProgressTracker progressTracker) {
			progressTracker.stop();
		}

		public final void stop() {
			running.set(false);
			UiUtils.cancelOnUiThread(this);
		}

		public final void start() {
			// Any pending tick is cancelled first, so only one repost chain runs.
			stop();
			running.set(true);
			UiUtils.postOnUiThread(this);
		}

		@Override
		public void onTick() {
			// A tick posted before stop() exits here without reposting.
			if (!running.get()) {
				return;
			}
			// Quartiles advance only while playing, but the position is reported on every tick,
			// with repeats dropped.
			if (isPlayingSafely()) {
				checkProgress();
			}
			notifyPositionChanged(getCurrentPositionOrNull());
			UiUtils.postOnUiThreadDelayed(this, updateIntervalMs);
		}

	}

}
