/*
 * Tests the playback state machine of AbstractVideoPlayer through a hand-driven subclass, plus one
 * check on the ExoPlayer-backed player. ManualPlayer keeps the engine's state in plain fields and
 * reports a position the test sets, while Recorder turns listener callbacks into strings and a
 * list of positions. Tests set a listener, call prepare, restartIfEnded, play and
 * startProgressTracking, then move the playhead with tickAt. tickAt advances the main looper by
 * one 16 ms step so the tracking work reads the new position.
 */
package io.bidmachine.rendering.internal.adform.video.player

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.media3.common.C
import io.bidmachine.rendering.internal.adform.video.player.exo.ExoVideoPlayer
import io.bidmachine.rendering.model.Error
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoPlayerTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The engine under AbstractVideoPlayer: a playhead the test moves by hand. */
    private inner class ManualPlayer : AbstractVideoPlayer() {
        // The duration is fixed at 20 s, so the quartiles fall at 5, 10 and 15 s.
        var position = 0L
        var ready = false
        var running = false
        var failPrepare = false

        override fun openSourceInternal(uri: Uri?) {}
        // Throwing here is how the tests reach the load-failure and playback-error paths.
        override fun prepareInternal() {
            if (failPrepare) throw IllegalStateException("no decoder")
            ready = true
        }
        override fun pauseInternal() { running = false }
        override fun stopInternal() { running = false }
        override fun resumeInternal() { running = true }
        // ready stays true after prepare until a test clears it to act as an engine that lost its
        // state.
        override fun queryReady() = ready
        override fun seekInternal(position: Long) { this.position = position }
        override fun queryPosition() = position
        override fun queryDuration() = 20_000L
        override fun queryIsPlaying() = running
        override fun setVolumeInternal(volume: Float) {}
        override fun readVolume() = 1f
        // Returns a new View on each call.
        override fun getView() = View(app)
    }

    /**
     * Progress goes to its own list so the events list keeps only state changes in order.
     * Buffering and skip are ignored.
     */
    private class Recorder : VideoPlayerListener {
        val events = mutableListOf<String>()
        val positions = mutableListOf<Long>()
        override fun onPrepared(videoAd: VideoAd) { events += "prepared" }
        override fun onCompleted(videoAd: VideoAd) { events += "completed" }
        override fun onVolumeChanged(videoAd: VideoAd, volume: Float) { events += "volume $volume" }
        override fun onProgressChanged(videoAd: VideoAd, position: Long) { positions += position }
        override fun onPaused(videoAd: VideoAd) { events += "paused" }
        override fun onResumed(videoAd: VideoAd) { events += "resumed" }
        override fun onError(videoAd: VideoAd, adRenderingError: Error) { events += "error ${adRenderingError.message}" }
        override fun onBufferingChanged(videoAd: VideoAd, buffering: Boolean) {}
        override fun onStarted(videoAd: VideoAd) { events += "started" }
        override fun onLoadFailed(videoAd: VideoAd, error: Error) { events += "load failed ${error.message}" }
        override fun onSkipped(videoAd: VideoAd) {}
        override fun onFirstQuartile(videoAd: VideoAd) { events += "first quartile" }
        override fun onMidpoint(videoAd: VideoAd) { events += "midpoint" }
        override fun onThirdQuartile(videoAd: VideoAd) { events += "third quartile" }
        override fun onMuteChanged(videoAd: VideoAd, muted: Boolean) { events += "muted $muted" }
    }

    /**
     * Sets the playhead, then runs one 16 ms slice of the looper so the tracking work can read it.
     */
    private fun tickAt(player: ManualPlayer, position: Long) {
        player.position = position
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }

    @Test
    fun playbackReportsStartQuartilesCompletionAndPositions() {
        val player = ManualPlayer()
        val recorder = Recorder()
        player.setListener(recorder)
        // The URI is only passed along, since openSourceInternal does nothing with it.
        player.setDataSource(Uri.parse("https://example.com/ad.mp4"))
        player.prepare()
        player.restartIfEnded()
        player.play()
        player.startProgressTracking()
        // Ticks at 0, 5, 10, 15 and 20 s hit start, each quartile and the end. The repeated 0 is
        // reported once, and the final 20 s is not reported at all.
        for (position in longArrayOf(0, 0, 5_000, 10_000, 15_000, 20_000, 20_000)) tickAt(player, position)

        assertEquals(20_000L, player.duration)
        assertEquals(
            listOf("prepared", "resumed", "started", "first quartile", "midpoint", "third quartile", "completed"),
            recorder.events,
        )
        // Once completed the player falls silent, so the final position is not reported.
        assertEquals(listOf(0L, 5_000L, 10_000L, 15_000L), recorder.positions)
    }

    @Test
    fun pauseKeepsThePositionAndARestartedPlayerResumesThere() {
        val player = ManualPlayer()
        val recorder = Recorder()
        player.setListener(recorder)
        player.prepare()
        player.restartIfEnded()
        player.play()
        player.startProgressTracking()
        tickAt(player, 0)
        tickAt(player, 6_000)
        // After pausing and releasing tracking, the next tick adds no events.
        player.pause()
        player.releaseTracking()
        tickAt(player, 6_000)
        // The engine lost its state: play() prepares it again and READY resumes at the pause point.
        player.ready = false
        // The playhead is also reset to 0, so finding it at 6 s below shows the player sought
        // back.
        player.position = 0
        player.play()
        // After these two calls the engine is back at the 6 s pause position and running.
        player.restartIfEnded()

        assertEquals(6_000L, player.pausePosition)
        assertEquals(6_000L, player.position)
        assertEquals(true, player.running)
        // No second prepared, resumed or started event is reported after the restart.
        assertEquals(listOf("prepared", "resumed", "started", "first quartile", "paused"), recorder.events)
    }

    @Test
    fun failuresBeforePlayAreLoadFailuresAndAfterPlayEndThePlayback() {
        // The failing prepare before any play is reported as a load failure. The first play() then
        // ends the playback with an error and completion, and the second play() adds nothing.
        val player = ManualPlayer().apply { failPrepare = true }
        val recorder = Recorder()
        player.setListener(recorder)
        player.prepare()
        player.play()
        player.play()

        assertEquals(listOf("load failed no decoder", "error no decoder", "completed"), recorder.events)
    }

    @Test
    fun volumeChangesReportMuteOnlyOnTransitions() {
        val player = ManualPlayer()
        val recorder = Recorder()
        player.setListener(recorder)
        // Mute is reported only on a crossing to or from zero: the second 0 gives a volume event
        // but no mute event. Within one call, the mute event comes before the volume event.
        player.onVolumeChanged(0f)
        player.onVolumeChanged(0f)
        player.onVolumeChanged(0.5f)

        assertEquals(listOf("muted true", "volume 0.0", "volume 0.0", "muted false", "volume 0.5"), recorder.events)
    }

    @Test
    fun exoPlayerReportsPositionAsPositionAndDurationAsDuration() {
        // With nothing loaded, the real player records a seek to 5000 as its position while the
        // duration stays C.TIME_UNSET.
        val player = ExoVideoPlayer(app)
        player.seekInternal(5_000)

        assertEquals(5_000L, player.queryPosition())
        assertEquals(C.TIME_UNSET, player.queryDuration())
        player.destroy()
    }
}
