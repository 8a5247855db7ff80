/*
 * A FrameLayout that inflates the player controller layout, hosts a Media3 PlayerView fitted to an
 * optional aspect ratio, and passes taps, gestures, button clicks and seek bar drags to a
 * LongDramaPlayerController. The controller reports back through the ControllerViewListener
 * overrides (progress, loading, errors, gestures, lock state). This view turns those reports into
 * visibility changes, 200 ms fades, tip text and the public callbacks the host assigns. Property
 * initializers and init blocks run in declaration order, so inflation comes before the
 * findViewById fields, and the controller exists before the second init block wires listeners. All
 * timers run on one main-thread scope that is cancelled on detach.
 */
package com.jalrilio.duanju.longvideo.controller

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.TrafficStats
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LongDramaPlayerControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), LongDramaPlayerController.ControllerViewListener {

    /**
     * These are looked up lazily, so they resolve on first access. Because they are declared above
     * the inflating init block, an eager lookup here would search a view that has no children yet.
     */
    val adWatchButton by lazy { findViewById<TextView>(R.id.btn_ad_prompt_watch) }
    val adShareButton by lazy { findViewById<TextView>(R.id.btn_ad_prompt_share) }

    private val adPromptGroup by lazy { findViewById<LinearLayout>(R.id.ll_ad_prompt_btn_group) }
    private val firstLoadAnimation by lazy { findViewById<LottieAnimationView>(R.id.lav_first_load) }
    val nativeAdContainer by lazy { findViewById<FrameLayout>(R.id.fl_native_ad_container) }

    /**
     * The builder and formatter are a pair: formatTime empties the builder before every format
     * call and copies out the result with toString.
     */
    private val formatBuilder = StringBuilder()
    private val formatter = java.util.Formatter(formatBuilder, Locale.getDefault())
    /**
     * Every coroutine here touches views, so they all run on the main dispatcher;
     * onDetachedFromWindow cancels this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    // The layout has to be inflated before the views below are looked up.
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_long_drama_player_controller, this, true)
    }

    private val playerSurface: FrameLayout = findViewById(R.id.fl_player_surface)
    /**
     * The built-in controls are off because this layout draws its own. The view is added to
     * playerSurface here, and updateVideoLayout later replaces its layout params with a fitted
     * size.
     */
    private val playerView: PlayerView = PlayerView(context).apply {
        useController = false
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }.also { playerSurface.addView(it) }

    private val controlsView: View = findViewById(R.id.rl_controller_ui)
    private val gestureTipView: View = findViewById(R.id.ll_gesture_tip)
    private val gestureIcon: ImageView = findViewById(R.id.iv_gesture_icon)
    private val gestureTipText: TextView = findViewById(R.id.tv_gesture_tip)

    private val centerControls: View = findViewById(R.id.ll_center_controls)
    private val rewindButton: ImageView = findViewById(R.id.iv_rewind_10s)
    private val forwardButton: ImageView = findViewById(R.id.iv_forward_10s)
    private val playPauseButton: ImageView = findViewById(R.id.iv_play_pause)
    private val openInnerView: View = findViewById(R.id.ll_open_inner)

    private val currentTimeText: TextView = findViewById(R.id.tv_current_time)
    private val totalTimeText: TextView = findViewById(R.id.tv_total_time)
    private val seekBar: SeekBar = findViewById(R.id.seek_bar)
    private val fullscreenButton: ImageView = findViewById(R.id.iv_fullscreen)

    private val backPortraitButton: ImageView = findViewById(R.id.iv_back_portrait)
    private val unlockTipView: View = findViewById(R.id.ll_unlock_tip)
    private val unlockActionIcon: ImageView = findViewById(R.id.iv_unlock_action)

    val adPromptLayout: LinearLayout = findViewById(R.id.ll_ad_prompt)
    private val titleText: TextView = findViewById(R.id.tv_video_title)
    private val speedToggleText: TextView = findViewById(R.id.tv_speed_toggle)
    private val bottomLandBar: View = findViewById(R.id.rl_bottom_land)
    private val playPauseLandButton: ImageView = findViewById(R.id.iv_play_pause_land)
    private val nextEpisodeButton: ImageView = findViewById(R.id.iv_next_episode)

    private val errorView: View = findViewById(R.id.ll_error_view)
    private val errorRetryText: TextView = findViewById(R.id.tv_error_retry)
    private val firstLoadView: View = findViewById(R.id.rl_first_load_view)
    private val loadingText: TextView = findViewById(R.id.tv_loading_text)

    /**
     * This is declared after every view field so those fields are already assigned if the
     * controller calls a listener method while it is being built. Its player is attached to the
     * surface view right away.
     */
    val controller = LongDramaPlayerController(context, this).also {
        playerView.player = it.player
    }

    private var sidebarManager: LongDramaSidebarManager? = null

    /**
     * Read by setFullscreen and several listener methods to choose between landscape and portrait
     * visibility.
     */
    private var fullscreen: Boolean = false
    /**
     * The ratio is width divided by height; null means the player simply fills playerSurface.
     */
    private var aspectRatio: Float? = null
    var onEpisodeSelectedCallback: ((Int, VodCollectionBean) -> Unit)? = null
    var onShareCallback: (() -> Unit)? = null
    var onWatchAdCallback: (() -> Unit)? = null
    var onLandscapeCallback: (() -> Unit)? = null
    var onNextCallback: (() -> Unit)? = null
    var onProgressCallback: ((Long, Long) -> Unit)? = null
    var onFullscreenCallback: ((Boolean) -> Unit)? = null
    var onResumeCallback: (() -> Unit)? = null
    var onBrightnessCallback: ((Float) -> Unit)? = null
    var onErrorCallback: ((String) -> Unit)? = null
    /**
     * The sampler runs while this is non-null; cancelNetworkSpeedMonitor sets it back to null so
     * it can be started again.
     */
    private var networkSpeedJob: Job? = null
    /**
     * These hold the byte count and time of the previous sample, used as the baseline for the next
     * rate calculation.
     */
    private var lastRxBytes: Long = 0
    private var lastSampleTime: Long = 0
    /**
     * At most one job of each kind is kept; starting a new one cancels the previous so an old
     * delayed fade cannot hide freshly shown content.
     */
    private var gestureTipJob: Job? = null
    private var lockTipJob: Job? = null
    private var firstLoadJob: Job? = null
    var onRetryCallback: (() -> Unit)? = null
    var onBackPortraitCallback: (() -> Unit)? = null
    var onVideoPlayCallback: (() -> Unit)? = null
    var onSeekCompleteCallback: (() -> Unit)? = null

    init {
        // Refit the player whenever the surface changes size, for example on rotation.
        playerSurface.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateVideoLayout()
        }
        sidebarManager = LongDramaSidebarManager(this, controller)
        // Retrying hides the error overlay before asking the controller to reload.
        errorRetryText.setOnClickListener {
            errorView.visibility = View.GONE
            controller.reloadPlayback()
        }
        bindListeners()
        bindGestureDetector()
    }

    private fun bindGestureDetector() {
        // The Boolean each controller method returns decides whether the detector treats the
        // gesture as consumed.
        val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean = controller.onSingleTapGesture()
            override fun onDoubleTap(e: MotionEvent): Boolean = controller.onDoubleTapGesture(e)
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean =
                controller.onScrollGesture(e1, e2, distanceX, distanceY)

            override fun onLongPress(e: MotionEvent) {
                controller.onLongPressGesture(e)
            }
        })

        // Every event goes to the detector. On release, the controller is told and the gesture tip
        // fades 500 ms later, replacing any pending tip job. Returning true consumes ACTION_DOWN,
        // which is required to receive the rest of the sequence.
        playerView.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                controller.onTouchReleased()
                gestureTipJob?.cancel()
                gestureTipJob = scope.launch {
                    delay(500)
                    fadeOut(gestureTipView)
                }
            }
            true
        }

        // This mirrors the player handler so touches that land on the controls layer drive the
        // same gestures and release handling.
        controlsView.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                controller.onTouchReleased()
                gestureTipJob?.cancel()
                gestureTipJob = scope.launch {
                    delay(500)
                    fadeOut(gestureTipView)
                }
            }
            true
        }
    }

    private fun bindListeners() {
        // Both the portrait and landscape play buttons share this single action.
        val playQuickAction = { controller.retryPlayback() }
        playPauseButton.setOnClickListener { playQuickAction() }
        playPauseLandButton.setOnClickListener { playQuickAction() }
        
        rewindButton.setOnClickListener {
            // Jump back 10 s, clamped at zero; from 4000 ms this seeks to 0. The hide timer is
            // restarted so the controls stay up after the click.
            controller.seekTo((controller.player.currentPosition - 10000L).coerceAtLeast(0L))
            controller.scheduleHideControls()
        }
        forwardButton.setOnClickListener {
            // Jump forward 10 s, clamped at the player's reported duration.
            controller.seekTo((controller.player.currentPosition + 10000L).coerceAtMost(controller.player.duration))
            controller.scheduleHideControls()
        }
        openInnerView.setOnClickListener { onWatchAdCallback?.invoke() }
        nextEpisodeButton.setOnClickListener { onNextCallback?.invoke() }
        fullscreenButton.setOnClickListener { onLandscapeCallback?.invoke() }
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPortraitCallback?.invoke() }
        backPortraitButton.setOnClickListener { onBackPortraitCallback?.invoke() }
        
        unlockActionIcon.setOnClickListener {
            controller.toggleLock()
        }

        // Seek bar progress is treated as thousandths of the duration, matching how
        // onProgressUpdate sets it.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags update the time text; programmatic progress changes already set it in
                // onProgressUpdate. Example: progress 250 of a 600000 ms video gives 150000 ms,
                // shown as "02:30".
                if (fromUser) {
                    val duration = controller.player.duration
                    val pos = (progress / 1000f * duration).toLong()
                    currentTimeText.text = formatTime(pos)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                controller.onSeekStart()
            }

            // The controller is told the drag ended before the seek is issued, using the same
            // thousandths mapping.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                controller.onSeekStop()
                seekBar?.let {
                    val duration = controller.player.duration
                    val seekPos = (it.progress / 1000f * duration).toLong()
                    controller.seekTo(seekPos)
                }
            }
        })
    }

    fun isAdPromptVisible(): Boolean = adPromptLayout.isVisible

    /**
     * The back button is shown together with the prompt so the user still has a way out of it.
     */
    fun showAdPrompt() {
        adPromptLayout.visibility = View.VISIBLE
        backPortraitButton.visibility = View.VISIBLE
    }

    /**
     * Any pending fade is cancelled first; otherwise an older job could hide this new tip early.
     * The tip then stays for 1.5 s.
     */
    private fun showGestureTip(iconResId: Int, text: String) {
        gestureTipJob?.cancel()
        fadeIn(gestureTipView)
        gestureIcon.setImageResource(iconResId)
        gestureTipText.text = text
        gestureTipJob = scope.launch {
            delay(1500)
            fadeOut(gestureTipView)
        }
    }

    /**
     * The guard keeps a single sampler. Once per second it reads the bytes received by this app's
     * uid and computes bytes × 1000 / elapsed ms; 512000 bytes over 1000 ms gives 512000 B/s,
     * shown as "500 KB/s".
     */
    private fun startNetworkSpeedMonitor() {
        if (networkSpeedJob != null) return
        lastRxBytes = TrafficStats.getUidRxBytes(android.os.Process.myUid())
        lastSampleTime = System.currentTimeMillis()
        networkSpeedJob = scope.launch {
            while (isActive) {
                delay(1000)
                val newRxBytes = TrafficStats.getUidRxBytes(android.os.Process.myUid())
                val newSampleTime = System.currentTimeMillis()
                // A sample is skipped when the counter is unsupported or went backwards, but the
                // baseline below is still moved to it.
                if (newRxBytes != TrafficStats.UNSUPPORTED.toLong() && newRxBytes >= lastRxBytes) {
                    val timeDelta = newSampleTime - lastSampleTime
                    if (timeDelta > 0) {
                        loadingText.text = formatSpeed(((newRxBytes - lastRxBytes) * 1000) / timeDelta)
                    }
                }
                lastRxBytes = newRxBytes
                lastSampleTime = newSampleTime
            }
        }
    }

    /**
     * The gesture scale is passed unchanged to onBrightnessCallback.
     */
    override fun onGestureScaleChange(scale: Float) { onBrightnessCallback?.invoke(scale) }

    /**
     * Clearing the reference lets the guard in startNetworkSpeedMonitor start a fresh sampler.
     */
    private fun cancelNetworkSpeedMonitor() {
        networkSpeedJob?.cancel()
        networkSpeedJob = null
    }

    /**
     * Fits a box of the given ratio inside the surface, centred. With a 1080×1920 surface and
     * ratio 16/9, targetH is 607, which fits, so the box is 1080×607. With 2400×1080, targetH is
     * 1350, which is too tall, so the box becomes 1920×1080.
     */
    private fun updateVideoLayout() {
        val vW = playerSurface.width
        val vH = playerSurface.height
        // Before the first layout the surface size is zero and nothing can be computed.
        if (vW == 0 || vH == 0) return

        val vR = aspectRatio
        if (vR == null) {
            // The params are reset only when they differ. This runs from a layout listener, and
            // assigning params requests another layout, so an unconditional set would keep
            // re-triggering it.
            if (playerView.layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT ||
                playerView.layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                playerView.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply { gravity = android.view.Gravity.CENTER }
            }
            return
        }

        val targetH = (vW / vR).toInt()
        val finalW: Int
        val finalH: Int

        if (targetH > vH) {
            finalH = vH
            finalW = (finalH * vR).toInt()
        } else {
            finalW = vW
            finalH = targetH
        }

        // As above, params are replaced only when the size differs.
        if (playerView.layoutParams.width == finalW && playerView.layoutParams.height == finalH) return
        val params = FrameLayout.LayoutParams(finalW, finalH)
        params.gravity = android.view.Gravity.CENTER
        playerView.layoutParams = params
    }

    /**
     * Hides the ad prompt; the back button stays visible only in portrait.
     */
    fun updateAdPromptLayout() {
        adPromptLayout.visibility = View.GONE
        backPortraitButton.visibility = if (fullscreen) View.GONE else View.VISIBLE
    }

    /**
     * Only the first-load timeout job is cancelled, so the loading overlay no longer falls back to
     * the error view after 15 s.
     */
    fun cancelSeekJob() {
        firstLoadJob?.cancel()
    }

    /**
     * The loading overlay is hidden first, which also cancels its timeout, so the error view is
     * the one left on screen.
     */
    override fun onPlaybackError(error: Exception, formattedMessage: String) {
        setFirstLoadVisible(false)
        errorView.visibility = View.VISIBLE
        onErrorCallback?.invoke(formattedMessage)
    }

    /**
     * Fullscreen uses 200×44 dp ad buttons with a 24 dp gap; portrait uses 150×35 dp with a 12 dp
     * gap. Both modes keep a horizontal row.
     */
    fun setFullscreen(newFullscreen: Boolean) {
        fullscreen = newFullscreen
        if (fullscreen) {
            adPromptGroup.orientation = LinearLayout.HORIZONTAL
            adWatchButton.layoutParams = LinearLayout.LayoutParams(ConvertUtils.dp2px(200.0f), SizeUtils.dp2px(44.0f))
            adShareButton.layoutParams = (LinearLayout.LayoutParams(SizeUtils.dp2px(200.0f), SizeUtils.dp2px(44.0f))).apply {
                marginStart = SizeUtils.dp2px(24.0f)
                topMargin = 0
            }
        } else {
            adPromptGroup.orientation = LinearLayout.HORIZONTAL
            adWatchButton.layoutParams = LinearLayout.LayoutParams(ConvertUtils.dp2px(150.0f), SizeUtils.dp2px(35.0f))
            adShareButton.layoutParams = (LinearLayout.LayoutParams(SizeUtils.dp2px(150.0f), SizeUtils.dp2px(35.0f))).apply {
                marginStart = SizeUtils.dp2px(12.0f)
                topMargin = 0
            }
        }

        fullscreenButton.visibility = if (fullscreen) View.GONE else View.VISIBLE
        backPortraitButton.visibility = if (fullscreen) View.GONE else View.VISIBLE
        findViewById<View>(R.id.iv_back)?.visibility = if (fullscreen) View.VISIBLE else View.INVISIBLE
        playPauseButton.visibility = if(fullscreen) View.GONE else View.VISIBLE
        
        // A lock must not survive leaving fullscreen, so a locked controller is toggled back to
        // unlocked.
        if (!fullscreen) {
            if (controller.isLocked) controller.toggleLock()
        }

        // The unlock tip appears only in fullscreen, only while locked or while the controls are
        // shown, and never over the loading overlay.
        if (fullscreen) {
            if (controller.isLocked || controlsView.isVisible) {
                if (firstLoadView.isVisible) {
                    unlockTipView.visibility = View.GONE
                } else {
                    unlockTipView.visibility = View.VISIBLE
                }
            } else {
                unlockTipView.visibility = View.GONE
            }
        } else {
            unlockTipView.visibility = View.GONE
        }

        findViewById<View>(R.id.ll_top_right_info)?.visibility = if (fullscreen) View.VISIBLE else View.GONE
        findViewById<View>(R.id.iv_video_more)?.visibility = if (fullscreen) View.VISIBLE else View.GONE

        updateOpenInnerVisibility()

        bottomLandBar.visibility = if (fullscreen) View.VISIBLE else View.GONE

        centerControls.visibility = if (fullscreen) View.VISIBLE else View.GONE

        // Sidebars are only used in fullscreen, so they are closed on exit.
        if (!fullscreen) {
            sidebarManager?.hideAllSidebars()
        }
    }

    fun isFullscreen(): Boolean = fullscreen

    /**
     * Both play icons are set from the player's live state rather than from a flag, then the hide
     * timer starts.
     */
    override fun onFirstFrameRendered() {
        playPauseButton.setImageResource(if (controller.player.isPlaying) R.drawable.ic_longvideo_pause else R.drawable.ic_longvideo_play)
        playPauseLandButton.setImageResource(if (controller.player.isPlaying) R.drawable.ic_longvideo_pause else R.drawable.ic_longvideo_play)
        controller.scheduleHideControls()
        onVideoPlayCallback?.invoke()
    }

    fun cancelTouchTimeout() {
        controller.cancelHideTimeout()
    }

    fun pausePlayback() {
        controller.pausePlayback()
    }

    fun playUrl(videoUrl: String, retryAttempt: Long = 0L) {
        controller.startPlayback(videoUrl, retryAttempt)
    }

    fun setEpisodes(episodes: List<VodCollectionBean>, selectedIndex: Int) {
        sidebarManager?.setEpisodes(episodes, selectedIndex)
    }

    fun hideAllSidebars() {
        sidebarManager?.hideAllSidebars()
    }

    /**
     * The entry is shown only in fullscreen, only when the stored is_show_tab value is non-zero,
     * and only for users who are not VIP.
     */
    fun updateOpenInnerVisibility() {
        val userInfo = MineSpUtils.getUserInfo()
        val isVip = userInfo != null && (userInfo.is_vip() == 1)
        val showWatchTab = SPUtils.getInstance().getInt("is_show_tab") != 0
        if (!showWatchTab || isVip) {
            findViewById<View>(R.id.ll_open_inner)?.visibility = View.GONE
        } else {
            findViewById<View>(R.id.ll_open_inner)?.visibility = if (fullscreen) View.VISIBLE else View.GONE
        }
    }

    fun cancelPlaybackState() {
        cancelNetworkSpeedMonitor()
        controller.resetState()
    }

    /**
     * The duration check guards against division by zero and an unknown length. Example: position
     * 90000 ms of 360000 ms sets progress to 250.
     */
    override fun onProgressUpdate(position: Long) {
        val duration = controller.player.duration
        if (duration > 0) {
            seekBar.progress = (position.toFloat() / duration * 1000).toInt()
            currentTimeText.text = formatTime(position)
            onProgressCallback?.invoke(position, duration)
        }
    }

    /**
     * Stores the ratio and refits at once; passing null restores match-parent.
     */
    fun setAspectRatio(ratio: Float?) {
        aspectRatio = ratio
        updateVideoLayout()
    }

    /**
     * Each call cancels the previous timeout first, so only the latest show is timed.
     */
    override fun setFirstLoadVisible(visible: Boolean) {
        firstLoadJob?.cancel()
        if (visible) {
            errorView.visibility = View.GONE
            firstLoadAnimation.playAnimation()
            firstLoadView.visibility = View.VISIBLE
            firstLoadView.alpha = 1f
            controller.onLoadingShown()
            unlockTipView.visibility = View.GONE
            backPortraitButton.visibility = View.VISIBLE
            backPortraitButton.alpha = 1.0f
            // A 15 s watchdog: if the overlay is still up when it fires, it fades out and is
            // replaced by the error view with a network-error toast, and the controls' hide
            // timeout is cancelled so they stay.
            firstLoadJob = scope.launch {
                delay(15000)
                if (firstLoadView.isVisible) {
                    fadeOut(firstLoadView)
                    errorView.visibility = View.VISIBLE
                    cancelTouchTimeout()
                    ToastUtils.showLong(context.getString(R.string.common_network_error))
                }
            }
        } else {
            // When hidden, the controls are scheduled to auto-hide unless the screen is locked.
            firstLoadAnimation.cancelAnimation()
            fadeOut(firstLoadView)
            errorView.visibility = View.GONE
            backPortraitButton.visibility = if (fullscreen) View.GONE else View.VISIBLE
            if (!controller.isLocked) {
                controller.scheduleHideControls()
            }
        }
    }

    /**
     * Auto-hide is scheduled only when playback starts, not on pause. The playing flag is also
     * passed to onFullscreenCallback.
     */
    override fun onPlayingChanged(playing: Boolean) {
        playPauseButton.setImageResource(if (playing) R.drawable.ic_longvideo_pause else R.drawable.ic_longvideo_play)
        playPauseLandButton.setImageResource(if (playing) R.drawable.ic_longvideo_pause else R.drawable.ic_longvideo_play)
        if (playing) {
            controller.scheduleHideControls()
        }
        onFullscreenCallback?.invoke(playing)
    }

    override fun hideGestureTip() {
        gestureTipJob?.cancel()
        fadeOut(gestureTipView)
    }

    /**
     * Negative input gives "00:00". Output is H:MM:SS when an hour or more, MM:SS otherwise:
     * 3725000 gives "1:02:05" and 65000 gives "01:05".
     */
    private fun formatTime(ms: Long): String {
        if (ms < 0) return "00:00"
        val totalSeconds = ms / 1000
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds / 60) % 60
        val hours = totalSeconds / 3600
        // Without clearing it, the shared builder would keep adding text to the previous result.
        formatBuilder.setLength(0)
        return if (hours > 0) {
            formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            formatter.format("%02d:%02d", minutes, seconds).toString()
        }
    }

    /**
     * Integer division truncates toward zero, so 1500 shows "+1s" and -10000 shows "-10s". A zero
     * offset shows "0s" with the rewind icon.
     */
    override fun onSeekGesture(offsetMs: Long) {
        val icon = if (offsetMs > 0) R.drawable.ic_longvideo_forward_10 else R.drawable.ic_longvideo_rewind_10
        val tipText = (if (offsetMs > 0) "+" else "") + (offsetMs / 1000) + "s"
        showGestureTip(icon, tipText)
    }

    /**
     * The value is divided by 100 to get the window's brightness fraction, so 60 becomes 0.6. If
     * no Activity is found, only the tip and the sidebar are updated.
     */
    override fun onBrightnessChange(brightness: Int) {
        showGestureTip(R.drawable.ic_longdetail_brightness, context.getString(R.string.longvideo_detail_brightness, brightness))
        val activity = findActivity(context)
        val window = activity?.window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.screenBrightness = brightness / 100.0f
            window.attributes = layoutParams
        }
        sidebarManager?.setBrightness(brightness)
    }

    /**
     * Cancelling the scope also stops the network sampler, since it runs on this scope.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        gestureTipJob?.cancel()
        lockTipJob?.cancel()
        firstLoadJob?.cancel()
        scope.cancel()
    }

    override fun onVolumeChange(volume: Int) {
        showGestureTip(R.drawable.ic_longdetail_volume, context.getString(R.string.longvideo_detail_volume, volume))
        sidebarManager?.setVolume(volume)
    }

    /**
     * Outside fullscreen the tip is simply hidden. Locking shows it for 2 s. Unlocking fades it
     * only when the controls are gone or fully transparent, so it stays alongside visible
     * controls.
     */
    override fun onLockScreenToggled(isLock: Boolean) {
        if (!fullscreen) {
            unlockTipView.visibility = View.GONE
            return
        }
        
        lockTipJob?.cancel()
        if (isLock) {
            fadeIn(unlockTipView)
            lockTipJob = scope.launch {
                delay(2000)
                fadeOut(unlockTipView)
            }
            unlockActionIcon.setImageResource(R.drawable.ic_longvideo_locked)
        } else {
            if (controlsView.isGone || controlsView.alpha == 0f) {
                fadeOut(unlockTipView)
            }
            unlockActionIcon.setImageResource(R.drawable.ic_longvideo_unlocked)
        }
    }

    /**
     * Shows a fixed "2.0X" tip.
     */
    override fun onSpeedUpChange() = showGestureTip(R.drawable.exo_icon_fastforward, "2.0X")

    override fun onSeekEnded(position: Long) {
        currentTimeText.text = formatTime(position)
        onSeekCompleteCallback?.invoke()
    }

    /**
     * Thresholds are 1024 and 1048576 bytes: 1572864 gives "1.5 MB/s", 2048 gives "2 KB/s" and 500
     * gives "500 B/s". Locale.US keeps the decimal point fixed.
     */
    private fun formatSpeed(bytesPerSecond: Long): String =
        when {
            bytesPerSecond >= 1024 * 1024 -> String.format(Locale.US, "%.1f MB/s", bytesPerSecond / 1048576.0)
            bytesPerSecond >= 1024 -> String.format(Locale.US, "%.0f KB/s", bytesPerSecond / 1024.0)
            else -> String.format(Locale.US, "%.0f B/s", bytesPerSecond.toDouble())
        }

    fun setResizeMode(resizeMode: Int) {
        playerView.resizeMode = resizeMode
    }

    override fun onNextEpisodeRequested() {
        onNextCallback?.invoke()
    }

    override fun onResumeRequested() {
        onResumeCallback?.invoke()
    }

    fun setSidebarProgress(progress: Float) {
        sidebarManager?.updateSpeedLabel(progress)
    }

    /**
     * The text is reset to "0 KB/s" because the sampler's first reading arrives one second after
     * it starts.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        val loadingView = findViewById<View>(R.id.ll_loading)
        if (isLoading) {
            loadingView?.visibility = View.VISIBLE
            loadingText.text = "0 KB/s"
            startNetworkSpeedMonitor()
        } else {
            loadingView?.visibility = View.GONE
            cancelNetworkSpeedMonitor()
        }
    }

    fun setTitle(title: String) {
        titleText.text = title
    }

    /**
     * Shows a two-line tip with the offset and the target time, and moves the seek bar to the
     * preview position in thousandths.
     */
    override fun onSeekPreview(offsetMs: Long, positionMs: Long) {
        val prefix = if (offsetMs > 0) "+" else ""
        val tipText = "${prefix}${(offsetMs / 1000)}s\n${formatTime(positionMs)}"
        showGestureTip(R.drawable.exo_icon_fastforward, tipText)
        val duration = controller.player.duration
        if (duration > 0) {
            seekBar.progress = (positionMs.toFloat() / duration.toFloat() * 1000).toInt()
        }
    }

    /**
     * The unlock tip is suppressed during loading. Otherwise it appears with the unlocked icon
     * only when in fullscreen and not locked.
     */
    override fun updateControlsVisibility() {
        fadeIn(controlsView)
        if (firstLoadView.isVisible) {
            fadeOut(unlockTipView)
            return
        }
        if (!controller.isLocked && fullscreen) {
            fadeIn(unlockTipView)
            unlockActionIcon.setImageResource(R.drawable.ic_longvideo_unlocked)
        } else {
            fadeOut(unlockTipView)
        }
    }

    override fun onSidebarVisibilityChanged(visible: Boolean) {}

    /**
     * While locked, the unlock tip is left as it is so it does not vanish along with the controls.
     */
    override fun hideControls() {
        fadeOut(controlsView)
        if (!controller.isLocked) {
            fadeOut(unlockTipView)
        }
    }

    /**
     * Cancelling first drops a running fadeOut and its end action, which would otherwise set the
     * view to GONE. Alpha is reset to 0 only for a hidden view, so a visible one fades up from its
     * current alpha.
     */
    private fun fadeIn(view: View) {
        view.animate().cancel()
        if (!view.isVisible) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
        }
        view.animate().alpha(1f).setDuration(200).withEndAction(null).start()
    }

    /**
     * Already-gone views are skipped. The end action sets GONE only if the fade is not cancelled
     * by a later fadeIn.
     */
    private fun fadeOut(view: View) {
        if (view.isGone) return
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(200).withEndAction { view.visibility = View.GONE }.start()
    }

    /**
     * Unwraps nested ContextWrapper bases until it reaches an Activity, returning null if the
     * chain ends without one.
     */
    private fun findActivity(context: Context): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
