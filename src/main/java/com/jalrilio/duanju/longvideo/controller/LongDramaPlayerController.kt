/*
 * Wraps one ExoPlayer and turns player events and touch gestures into calls on
 * ControllerViewListener, which does all drawing. Player state changes drive the first-load and
 * buffering indicators, a progress tick every 500 ms while playing, and a next-episode request at
 * the end. Gesture methods share state: the first scroll step fixes a mode (seek, brightness or
 * volume) that lasts until onTouchReleased, and a long press holds 2x speed until release.
 * Controls hide 4 s after each scheduleHideControls unless a seek is in progress; resetState
 * clears timers, media and gesture state before reuse.
 */
package com.jalrilio.duanju.longvideo.controller

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * 长剧播放引擎：ExoPlayer 播放、控制层自动隐藏、锁屏、手势（单击/双击/滑动/长按）、倍速、音量与亮度。
 * 界面变化通过 [ControllerViewListener] 交给控制层 View。
 */
class LongDramaPlayerController(
    private val context: Context,
    private val listener: ControllerViewListener,
) {

    interface ControllerViewListener {
        fun onFirstFrameRendered()
        fun onProgressUpdate(position: Long)
        fun setFirstLoadVisible(visible: Boolean)
        fun onPlayingChanged(playing: Boolean)
        fun hideGestureTip()
        fun onSeekGesture(offsetMs: Long)
        fun onBrightnessChange(brightness: Int)
        fun onVolumeChange(volume: Int)
        fun onLockScreenToggled(isLock: Boolean)
        fun onSpeedUpChange()
        fun onSeekEnded(position: Long)
        fun onNextEpisodeRequested()
        fun onResumeRequested()
        fun onLoadingChanged(isLoading: Boolean)
        fun onSeekPreview(offsetMs: Long, positionMs: Long)
        fun updateControlsVisibility()
        fun onSidebarVisibilityChanged(visible: Boolean)
        fun hideControls()
        fun onGestureScaleChange(scale: Float)
        fun onPlaybackError(error: Exception, formattedMessage: String)
    }

    val player: ExoPlayer = ExoPlayer.Builder(context).build()

    /**
     * While true, a single tap only reports the lock again, and double tap, scroll and long press
     * are ignored.
     */
    var isLocked = false
        private set

    /** 当前倍速（长按临时 2.0X 时仍返回用户选择的倍速） */
    val currentSpeed: Float
        get() = userSpeed

    /**
     * Only stored and exposed here; nothing in this class reads it.
     */
    var currentScaleMode = 1
        private set

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Main-thread scope, so the job launched from onIsPlayingChanged can touch the player and
     * listener directly.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var url: String? = null
    /**
     * The speed the user chose, kept apart from the long-press 2x so that release can restore it.
     */
    private var userSpeed = 1.0f
    /**
     * True from startPlayback until the first STATE_READY; while set, onPlayingTimeout shows no
     * buffering indicator because the first-load view is up.
     */
    private var firstLoading = false
    /**
     * Tracks whether controls are shown, so a single tap knows whether to hide or show them.
     */
    private var controlsVisible = true
    /**
     * Set between onSeekStart and onSeekStop; it blocks auto-hide and progress updates so a
     * dragged seek bar is not overwritten.
     */
    private var seeking = false
    private var playingJob: Job? = null

    // 手势状态：0 未定，1 横向拖动进度，2 亮度，3 音量
    private var scrollMode = 0
    /**
     * Position when the seek drag began; its difference from scrollTargetPosition is the offset
     * previewed and applied on release.
     */
    private var scrollStartPosition = 0L
    private var scrollTargetPosition = 0L
    /**
     * Brightness or volume, 0-100, when the vertical drag began.
     */
    private var scrollStartValue = 0
    /**
     * True during a long-press 2x boost; scroll gestures are ignored while set.
     */
    private var speedUp = false

    /**
     * If a seek is underway when the delay ends, nothing happens and controls stay until
     * onSeekStop schedules another hide.
     */
    private val hideRunnable = Runnable {
        if (!seeking) {
            controlsVisible = false
            listener.hideControls()
        }
    }

    /**
     * Reschedules itself only while playing, so the chain stops by itself after a pause;
     * onIsPlayingChanged starts a fresh one.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            if (!seeking) listener.onProgressUpdate(player.currentPosition)
            if (player.isPlaying) handler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    init {
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        if (firstLoading) {
                            firstLoading = false
                            listener.setFirstLoadVisible(false)
                        }
                        listener.onLoadingChanged(false)
                        // Runs on every READY, including after seeks and rebuffering, and hands
                        // the total duration to onSeekEnded.
                        listener.onSeekEnded(player.duration)
                    }
                    Player.STATE_ENDED -> listener.onNextEpisodeRequested()
                    else -> Unit
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                listener.onPlayingChanged(isPlaying)
                // Any earlier progress chain is removed before posting, so repeated play events
                // never run two chains.
                handler.removeCallbacks(progressRunnable)
                if (isPlaying) handler.post(progressRunnable)
                // Only the latest playing change keeps its delayed job; a pending earlier one is
                // cancelled.
                playingJob?.cancel()
                playingJob = scope.launch { onPlayingDelayed() }
            }

            override fun onRenderedFirstFrame() {
                listener.onFirstFrameRendered()
            }

            override fun onPlayerError(error: PlaybackException) {
                listener.onPlaybackError(error, "${error.errorCodeName}: ${error.message}")
            }
        })
    }

    /** 播放地址；startPositionMs 大于 0 时从该位置开始 */
    fun startPlayback(videoUrl: String, startPositionMs: Long) {
        url = videoUrl
        firstLoading = true
        listener.setFirstLoadVisible(true)
        val builder = MediaItem.Builder().setUri(videoUrl)
        // A URL containing .m3u8 anywhere, query included, is marked as HLS; other URLs are left
        // for the player to detect.
        if (videoUrl.contains(".m3u8")) builder.setMimeType(MimeTypes.APPLICATION_M3U8)
        // Negative start positions become 0, and the new item replaces any current one.
        player.setMediaItem(builder.build(), startPositionMs.coerceAtLeast(0L))
        // Applies the user's speed, never the temporary 2x.
        player.setPlaybackSpeed(userSpeed)
        player.prepare()
        player.playWhenReady = true
    }

    /** 出错后从当前位置重新加载 */
    fun reloadPlayback() {
        // Does nothing if no URL has been played since the last resetState.
        val current = url ?: return
        startPlayback(current, player.currentPosition)
    }

    /** 播放/暂停按钮：播放中则暂停，空闲或出错则重新加载，否则继续播放 */
    fun retryPlayback() {
        when {
            player.isPlaying -> player.pause()
            // Idle or error means the media must be prepared again, so it reloads from the current
            // position instead of calling play.
            player.playbackState == Player.STATE_IDLE || player.playerError != null -> reloadPlayback()
            else -> {
                // After the end, playback restarts from the beginning.
                if (player.playbackState == Player.STATE_ENDED) player.seekTo(0)
                player.play()
                listener.onResumeRequested()
            }
        }
        // Every press restarts the hide timer, pausing included.
        scheduleHideControls()
    }

    fun pausePlayback() {
        player.pause()
    }

    fun resetState() {
        // Drops every pending hide and progress callback.
        handler.removeCallbacksAndMessages(null)
        playingJob?.cancel()
        player.stop()
        player.clearMediaItems()
        url = null
        firstLoading = false
        seeking = false
        speedUp = false
        scrollMode = 0
        // Unlocking goes through toggleLock so the view is told and controls are shown again.
        if (isLocked) toggleLock()
    }

    fun seekTo(positionMs: Long) {
        player.seekTo(positionMs.coerceAtLeast(0L))
        // The view gets the new position at once instead of waiting for the next 500 ms tick.
        listener.onProgressUpdate(positionMs)
    }

    fun scheduleHideControls() {
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, HIDE_DELAY_MS)
    }

    fun cancelHideTimeout() {
        handler.removeCallbacks(hideRunnable)
    }

    fun cancelAutoHide() {
        cancelHideTimeout()
    }

    fun toggleLock() {
        isLocked = !isLocked
        listener.onLockScreenToggled(isLocked)
        if (isLocked) {
            controlsVisible = false
            listener.hideControls()
        } else {
            showControls()
        }
    }

    fun onSeekStart() {
        seeking = true
        cancelHideTimeout()
    }

    fun onSeekStop() {
        seeking = false
        scheduleHideControls()
    }

    fun onSingleTapGesture(): Boolean {
        if (isLocked) {
            listener.onLockScreenToggled(true)
            return true
        }
        if (controlsVisible) {
            cancelHideTimeout()
            controlsVisible = false
            listener.hideControls()
        } else {
            showControls()
        }
        return true
    }

    fun onDoubleTapGesture(e: MotionEvent): Boolean {
        if (isLocked) return true
        // Toggles play and pause like the button, then shows controls and restarts the hide timer.
        retryPlayback()
        showControls()
        return true
    }

    fun onScrollGesture(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // Returns false, leaving the event unhandled, when locked, boosted or without a start
        // event.
        if (isLocked || e1 == null || speedUp) return false
        val width = context.resources.displayMetrics.widthPixels.coerceAtLeast(1)
        val height = context.resources.displayMetrics.heightPixels.coerceAtLeast(1)
        val dx = e2.x - e1.x
        // Positive for an upward drag, since screen y grows downward.
        val dy = e1.y - e2.y
        // The mode is chosen once, from the first step: mostly horizontal seeks, otherwise the
        // left half sets brightness and the right half volume; e.g. a first step of distanceX 3,
        // distanceY 10 starting at x 200 on a 1080 px screen gives brightness.
        if (scrollMode == 0) {
            scrollMode = when {
                abs(distanceX) >= abs(distanceY) -> 1
                e1.x < width / 2f -> 2
                else -> 3
            }
            scrollStartPosition = player.currentPosition
            scrollStartValue = if (scrollMode == 2) getCurrentBrightness(context) else getCurrentVolume()
            cancelHideTimeout()
        }
        when (scrollMode) {
            1 -> {
                // An unknown duration is negative in ExoPlayer and becomes 0 here, which pins the
                // target to 0.
                val duration = player.duration.coerceAtLeast(0L)
                // 滑动一屏宽度为 2 分钟
                val offset = (dx / width * SEEK_RANGE_MS).toLong()
                // E.g. dragging 540 px right on a 1080 px screen adds 60 000 ms; from 10 000 ms in
                // a 50 000 ms video the target clamps to 50 000. Only the preview moves until
                // release.
                scrollTargetPosition = (scrollStartPosition + offset).coerceIn(0L, duration)
                listener.onSeekPreview(scrollTargetPosition - scrollStartPosition, scrollTargetPosition)
            }
            // A full-height upward drag adds 100: from 40, dragging up half the height gives 90.
            // Brightness goes only to the view through setBrightness; this class never writes
            // window attributes.
            2 -> setBrightness((scrollStartValue + dy / height * 100).toInt().coerceIn(0, 100))
            3 -> {
                val volume = (scrollStartValue + dy / height * 100).toInt().coerceIn(0, 100)
                setVolume(volume)
                listener.onVolumeChange(volume)
            }
        }
        return true
    }

    fun onLongPressGesture(e: MotionEvent) {
        if (isLocked || !player.isPlaying) return
        speedUp = true
        // 2x goes straight to the player and leaves userSpeed for the restore on release.
        player.setPlaybackSpeed(SPEED_UP)
        listener.onSpeedUpChange()
    }

    fun onTouchReleased() {
        if (speedUp) {
            speedUp = false
            player.setPlaybackSpeed(userSpeed)
            listener.hideGestureTip()
        }
        if (scrollMode == 1) {
            // The seek happens only here, to the last previewed target.
            listener.onSeekGesture(scrollTargetPosition - scrollStartPosition)
            seekTo(scrollTargetPosition)
        }
        // Any gesture that fixed a mode cancelled the hide timer when it started, so it is
        // restarted here.
        if (scrollMode != 0) {
            scrollMode = 0
            scheduleHideControls()
        }
    }

    fun onLoadingShown() {
        cancelHideTimeout()
    }

    /** 播放状态变化 3 秒后仍在缓冲时显示加载（网速） */
    fun onPlayingTimeout() {
        // Skipped during the first load, which has its own indicator.
        if (!firstLoading && player.playbackState == Player.STATE_BUFFERING) {
            listener.onLoadingChanged(true)
        }
    }

    fun setCurrentSpeed(speed: Float) {
        userSpeed = speed
        // During a long press the new speed is only stored and takes effect on release.
        if (!speedUp) player.setPlaybackSpeed(speed)
    }

    fun setCurrentScaleMode(mode: Int) {
        currentScaleMode = mode
    }

    /** 媒体音量 0-100 */
    fun getCurrentVolume(): Int {
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).coerceAtLeast(1)
        // Integer percent of the stream maximum: 7 of 15 gives 46.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max
    }

    /** 窗口亮度 0-100，窗口未设置时取系统亮度 */
    fun getCurrentBrightness(context: Context): Int {
        val window = findActivity(context)?.window
        val brightness = window?.attributes?.screenBrightness ?: -1f
        // A window value of -1 means not set, so the system setting (0-255, 128 if missing) is
        // scaled instead: 128 gives 50.
        if (brightness >= 0f) return (brightness * 100).toInt()
        val system = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
        return system * 100 / 255
    }

    fun setVolume(volume: Int) {
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // The percent is scaled to stream steps and truncated: 50 on a max of 15 sets step 7,
        // which getCurrentVolume then reports as 46; flag 0 shows no system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume.coerceIn(0, 100) * max / 100, 0)
    }

    fun setBrightness(brightness: Int) {
        listener.onBrightnessChange(brightness.coerceIn(0, 100))
    }

    private fun showControls() {
        controlsVisible = true
        listener.updateControlsVisibility()
        scheduleHideControls()
    }

    /**
     * Unwraps wrapper contexts until an Activity is found; a chain that ends without one, such as
     * the application's, gives null.
     */
    private fun findActivity(context: Context): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    private companion object {
        const val HIDE_DELAY_MS = 4000L
        const val PROGRESS_INTERVAL_MS = 500L
        const val SEEK_RANGE_MS = 120_000f
        const val SPEED_UP = 2.0f
    }
}
