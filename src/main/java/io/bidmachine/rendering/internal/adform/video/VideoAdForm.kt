/*
 * Plays a video ad element and relays its playback events. loadSource picks media URLs from the
 * resource source or from adm, queues player creation on the main thread, and asks the repository
 * for the media; the resulting Uri is then set on the player and prepared. PlayerListener forwards
 * each player callback to the optional measurer, the event tracker and the adform listener. The
 * shared player field is only read or changed inside UiUtils.doOnMainThread blocks, and player
 * calls do nothing while it is null. Failures before playback go to onPrepareError, while failures
 * reported by the player's onError go to onPlaybackError.
 */
package io.bidmachine.rendering.internal.adform.video

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import io.bidmachine.rendering.Repository
import io.bidmachine.rendering.internal.CrashReporter
import io.bidmachine.rendering.internal.TickListener
import io.bidmachine.rendering.internal.adform.AdElementView
import io.bidmachine.rendering.internal.adform.AdformPlayerListener
import io.bidmachine.rendering.internal.adform.video.player.VideoAd
import io.bidmachine.rendering.internal.adform.video.player.VideoPlayerFactory
import io.bidmachine.rendering.internal.adform.video.player.VideoPlayerListener
import io.bidmachine.rendering.internal.detector.brokencreative.BrokenCreativeDetector
import io.bidmachine.rendering.internal.event.EventTracker
import io.bidmachine.rendering.measurer.VideoMeasurer
import io.bidmachine.rendering.model.AdElementParams
import io.bidmachine.rendering.model.Error
import io.bidmachine.rendering.model.MediaSource
import io.bidmachine.rendering.model.UrlResourceSource
import io.bidmachine.rendering.utils.UiUtils

/**
 * The measurer is optional, so every measurer call below is null-safe and skipping it changes
 * nothing else.
 */
class VideoAdForm(
        context: Context,
        assetsHolder: Any,
        repository: Repository,
        adElementParams: AdElementParams,
        adFormListener: AdformPlayerListener,
        eventCallback: EventTracker,
        brokenCreativeDetector: BrokenCreativeDetector?,
        @JvmField val measurer: VideoMeasurer?
) : AdElementView(
        context,
        assetsHolder,
        repository,
        adElementParams,
        adFormListener,
        eventCallback,
        brokenCreativeDetector
) {

    /**
     * Set only by createPlayer after the listener and measurer steps succeed, and cleared by
     * releasePlayerInternal.
     */
    @JvmField
    var player: VideoAd? = null

    override fun createView(): View? = player?.getView()

    override fun attachToContainer(rootContainer: ViewGroup) {
        UiUtils.doOnMainThread {
            // Skipped if the player has not been created yet or was already released.
            player?.let { measurer?.onViewAddedToContainer(it.getView(), rootContainer) }
        }
    }

    override fun loadSource() {
        // A resource source takes priority over adm; for example, with no resource and an adm of
        // "x", urls becomes a single-entry list holding "x".
        val source = adElementParams.resource?.source
        val urls = if (source != null) {
            if (source is UrlResourceSource) {
                source.url
            } else {
                // A source that is not a UrlResourceSource leaves urls null, which then fails
                // through the null MediaSource path below.
                logError("Invalid resource type (${source.javaClass.simpleName}), it should be " +
                        "UrlResourceSource")
                null
            }
        } else {
            adElementParams.adm?.let { it1 -> listOf(it1) }
        }
        // Null urls become an empty list; if fromUrls returns null, a prepare error is sent and no
        // player is created.
        val mediaSource = MediaSource.fromUrls(urls ?: emptyList())
        if (mediaSource == null) {
            notifyError(Error("Invalid adm url ($urls)"))
            return
        }
        // Stream delivery always uses the "exo" tag; otherwise the "player" extra param, which may
        // be null, goes to the factory.
        val playerType = if (mediaSource.deliveryType == MediaSource.DeliveryType.STREAM) {
            "exo"
        } else {
            adElementParams.getExtraParam("player")
        }
        // Player creation is queued before the load begins, and prepareUri later skips silently if
        // the player is still null.
        UiUtils.doOnMainThread { createPlayer(playerType) }
        repository.loadResource(mediaSource, assetsHolder, SourceResultCallback())
    }

    override fun onPause() {
        // The view is marked hidden before the pause is queued.
        onViewHidden()
        UiUtils.doOnMainThread { pausePlayer() }
    }

    override fun onResume() {
        UiUtils.doOnMainThread { playPlayer() }
    }

    override fun resume() {
        UiUtils.doOnMainThread { resumePlayer() }
    }

    override fun onResumeRequested() {
        resume()
    }

    // Lets the measurer finish its session before the player is released
    override fun onRelease() {
        // With no measurer, the player is released at once.
        measurer?.destroy(TickListener { releasePlayer() }) ?: releasePlayer()
    }

    fun releasePlayer() {
        UiUtils.doOnMainThread { releasePlayerInternal() }
    }

    private fun releasePlayerInternal() {
        // Destroy comes before nulling, so later queued calls find null and do nothing.
        player?.destroy()
        player = null
    }

    private fun playPlayer() {
        player?.play()
    }

    private fun resumePlayer() {
        player?.play()
    }

    private fun pausePlayer() {
        player?.pause()
    }

    override fun setVisibility(visibility: Int?) {
        UiUtils.doOnMainThread {
            player?.setVisibility(visibility)
        }
    }

    override fun notifyVisibility(visibility: Int?) {
        UiUtils.doOnMainThread {
            player?.notifyVisibility(visibility)
        }
    }

    override fun signalCallback() {
        UiUtils.doOnMainThread {
            player?.signalCallback()
        }
    }

    override fun onClick() {
        // The measurer hears the click before the base handling runs.
        measurer?.onClicked()
        super.onClick()
    }

    override fun onViewShown() {
        super.onViewShown()
        // The measurer is told only after the base class has handled the show.
        measurer?.onShown()
    }

    private fun createPlayer(playerTagName: String?) {
        try {
            // Any Throwable from the factory, setListener or onViewCreated becomes a prepare error
            // and leaves the player null.
            val adPlayer = VideoPlayerFactory.createAd(appContext, playerTagName)
            adPlayer.setListener(PlayerListener())
            measurer?.onViewCreated(adPlayer.getView())
            player = adPlayer
        } catch (ex: Throwable) {
            CrashReporter.reportThrowable(ex)
            notifyError(Error.create(ex))
        }
    }

    private fun prepareUri(uri: Uri) {
        try {
            // The data source must be set before prepare; a throw from either one becomes a
            // prepare error.
            player?.let {
                it.setDataSource(uri)
                it.prepare()
            }
        } catch (ex: Throwable) {
            CrashReporter.reportThrowable(ex)
            notifyError(Error.create(ex))
        }
    }

    /**
     * This is for load and prepare failures, while reportError below handles errors raised during
     * playback.
     */
    private fun notifyError(error: Error) {
        measurer?.onError(error)
        adFormListener.onPrepareError(this, error)
    }

    private fun reportError(error: Error) {
        measurer?.onError(error)
        adFormListener.onPlaybackError(this, error)
    }

    /**
     * On success, preparation is moved to the main thread; on failure, a prepare error is sent.
     */
    inner class SourceResultCallback : Repository.ResultCallback<Uri, Error> {

        override fun onSuccess(result: Uri) {
            startLoad(result)
        }

        override fun onError(error: Error) {
            notifyError(error)
        }

        fun startLoad(uri: Uri) {
            UiUtils.doOnMainThread { prepareUri(uri) }
        }
    }

    /**
     * Each callback notifies the measurer first, then the event tracker or adform listener.
     */
    inner class PlayerListener : VideoPlayerListener {

        override fun onError(player: VideoAd, error: Error) {
            reportError(error)
        }

        override fun onLoadFailed(player: VideoAd, error: Error) {
            notifyError(error)
        }

        override fun onPrepared(player: VideoAd) {
            // The measurer receives the view before the listener is told that playback started.
            measurer?.onViewReady(player.getView())
            adFormListener.onPlaybackStarted(this@VideoAdForm)
        }

        override fun onStarted(player: VideoAd) {
            measurer?.onMediaStarted(player.getDuration(), player.getVolume())
            eventTracker.onStart()
        }

        override fun onResumed(player: VideoAd) {
            // Calling onViewShown also triggers the measurer's onShown, so it runs before
            // onMediaResumed.
            onViewShown()
            measurer?.onMediaResumed()
            eventTracker.onResume()
        }

        override fun onCompleted(player: VideoAd) {
            measurer?.onMediaCompleted()
            eventTracker.onComplete()
            adFormListener.onPlaybackCompleted(this@VideoAdForm)
        }

        override fun onSkipped(player: VideoAd) {
            measurer?.onMediaSkipped()
            eventTracker.onSkip()
        }

        override fun onPaused(player: VideoAd) {
            measurer?.onMediaPaused()
            eventTracker.onPause()
        }

        override fun onFirstQuartile(player: VideoAd) {
            measurer?.onMediaFirstQuartile()
            eventTracker.onFirstQuartile()
        }

        override fun onMidpoint(player: VideoAd) {
            measurer?.onMediaMidpoint()
            eventTracker.onMidpoint()
        }

        override fun onThirdQuartile(player: VideoAd) {
            measurer?.onMediaThirdQuartile()
            eventTracker.onThirdQuartile()
        }

        override fun onVolumeChanged(player: VideoAd, volume: Float) {
            measurer?.onMediaVolumeChanged(volume)
        }

        override fun onBufferingChanged(player: VideoAd, buffering: Boolean) {
            // The id is null when there is no content view; buffering maps to setVisibility and
            // its end maps to notifyVisibility.
            val viewId = contentView?.id
            if (buffering) {
                eventTracker.setVisibility(viewId)
            } else {
                eventTracker.notifyVisibility(viewId)
            }
        }

        override fun onProgressChanged(player: VideoAd, position: Long) {
            // The duration is read from the player on each progress tick and sent along with the
            // position.
            eventTracker.onProgress(player.getDuration(), position)
        }
    }
}
