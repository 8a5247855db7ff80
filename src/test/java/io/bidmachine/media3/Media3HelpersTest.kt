/*
 * Tests for the media helpers used in track selection, in three groups: the comparators that rank
 * video and audio track lists and formats, the functions that turn a selection override or a
 * track-group array into a bundle and back, and the predicates that screen HTTP header entries and
 * content types. The two builders make H264 video and AAC audio Formats, and each test wraps them
 * in track infos, overrides or groups. No state is shared between tests. Comparators are checked
 * by the sign of compare or by the order sortedWith produces.
 */
package io.bidmachine.media3

import android.app.Application
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackGroup
import io.bidmachine.media3.datasource.HeaderEntryNonNullPredicate
import io.bidmachine.media3.datasource.HttpHeaderValidPredicate
import io.bidmachine.media3.datasource.NonNullStringPredicate
import io.bidmachine.media3.exoplayer.source.TrackGroupArray
import io.bidmachine.media3.exoplayer.trackselection.AudioTrackListComparator
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector.AudioTrackInfo
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector.SelectionOverride
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector.VideoTrackInfo
import io.bidmachine.media3.exoplayer.trackselection.FormatComparator
import io.bidmachine.media3.exoplayer.trackselection.IntegerComparator
import io.bidmachine.media3.exoplayer.trackselection.SelectionOverrideBundleFunction
import io.bidmachine.media3.exoplayer.trackselection.SelectionOverrideFunction
import io.bidmachine.media3.exoplayer.trackselection.TrackGroupArrayBundleFunction
import io.bidmachine.media3.exoplayer.trackselection.TrackGroupArrayFunction
import io.bidmachine.media3.exoplayer.trackselection.VideoTrackInfoComparator
import io.bidmachine.media3.exoplayer.trackselection.VideoTrackInfoSecondaryComparator
import io.bidmachine.media3.exoplayer.trackselection.VideoTrackListComparator
import java.util.AbstractMap.SimpleEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Media3HelpersTest {

    /**
     * Sets only the fields these comparisons read: width, height and average bitrate.
     */
    private fun video(width: Int, height: Int, bitrate: Int) = Format.Builder()
        .setSampleMimeType(MimeTypes.VIDEO_H264).setWidth(width).setHeight(height).setAverageBitrate(bitrate).build()

    /**
     * An AAC format that differs only by channel count and sample rate.
     */
    private fun audio(channels: Int, sampleRate: Int) = Format.Builder()
        .setSampleMimeType(MimeTypes.AUDIO_AAC).setChannelCount(channels).setSampleRate(sampleRate).build()

    @Test
    fun videoSelectionsOrderByConstraintsThenTrackCountThenQuality() {
        // The boolean marks whether the track fits the constraints, and tooBig is the only one
        // that does not.
        val hd = VideoTrackInfo(video(1920, 1080, 4_000_000), true)
        val sd = VideoTrackInfo(video(640, 360, 800_000), true)
        val tooBig = VideoTrackInfo(video(3840, 2160, 12_000_000), false)
        val lists = VideoTrackListComparator()

        // A positive result means the first list ranks higher, so one HD track beats one SD track.
        assertTrue(lists.compare(listOf(hd), listOf(sd)) > 0)
        // Breaking the constraints outweighs resolution, so the 4K track loses to SD.
        assertTrue(lists.compare(listOf(tooBig), listOf(sd)) < 0)
        // Track count outweighs quality, so two SD tracks beat one HD track.
        assertTrue(lists.compare(listOf(sd, sd), listOf(hd)) > 0)
        // The two per-track comparators give opposite signs for the constraint-breaking track: the
        // primary one ranks it above HD and the secondary one ranks it below SD.
        assertTrue(VideoTrackInfoComparator().compare(tooBig, hd) > 0)
        assertTrue(VideoTrackInfoSecondaryComparator().compare(tooBig, sd) < 0)
    }

    @Test
    fun audioSelectionsPreferMoreChannelsThenHigherSampleRate() {
        val lists = AudioTrackListComparator()
        val surround = listOf(AudioTrackInfo(audio(6, 44_100)))
        val stereo48 = listOf(AudioTrackInfo(audio(2, 48_000)))
        val stereo44 = listOf(AudioTrackInfo(audio(2, 44_100)))

        // Channel count decides first, so 6 channels at 44.1 kHz beat 2 channels at 48 kHz.
        assertTrue(lists.compare(surround, stereo48) > 0)
        // With equal channels, the higher sample rate wins.
        assertTrue(lists.compare(stereo44, stereo48) < 0)
        // sortedWith sorts ascending, so the most preferred list ends up last.
        assertEquals(listOf(stereo44, stereo48, surround), listOf(surround, stereo44, stereo48).sortedWith(lists))
    }

    @Test
    fun formatsSortByDescendingBitrateAndUnsetValuesSortLowest() {
        // The package's own Format is written out in full because the imported Format is the
        // media3 one. Each media3 format is wrapped in it so bitrate can be read back after
        // sorting.
        val formats = listOf(1_000_000, 3_000_000, 2_000_000).map { io.bidmachine.media3.common.Format(video(640, 360, it)) }

        // FormatComparator puts the highest bitrate first, the reverse of natural order.
        assertEquals(listOf(3_000_000, 2_000_000, 1_000_000), formats.sortedWith(FormatComparator()).map { it.bitrate })
        // The sort is ascending with Format.NO_VALUE first, so an unset value ranks below any set
        // one.
        assertEquals(listOf(Format.NO_VALUE, 2, 5), listOf(5, Format.NO_VALUE, 2).sortedWith(IntegerComparator()))
    }

    @Test
    fun selectionOverrideAndTrackGroupsSurviveBundleRoundTrips() {
        // The first argument is the group, and the rest become the track list that is checked
        // below as [0, 2].
        val override = SelectionOverride(1, 0, 2)
        // One function turns the override into a bundle and the other rebuilds it, and the result
        // must equal the input.
        val restored = SelectionOverrideBundleFunction().apply(SelectionOverrideFunction().apply(override))
        assertEquals(override, restored)
        // The result is cast before reading its tracks, which must come back in their original
        // order.
        assertEquals(listOf(0, 2), (restored as SelectionOverride).override.tracks.toList())

        val groups = TrackGroupArray(TrackGroup("v", video(1280, 720, 2_000_000)), TrackGroup("a", audio(2, 48_000)))
        // The same round trip for a two-group array: one video group with id v and one audio group
        // with id a.
        val restoredGroups = TrackGroupArrayBundleFunction().apply(TrackGroupArrayFunction().apply(groups)) as TrackGroupArray
        assertEquals(groups, restoredGroups)
        // Checks a field inside a restored format: the video group's height is still 720.
        assertEquals(720, restoredGroups.array.get(0).getFormat(0).height)
    }

    @Test
    fun headerAndContentTypePredicates() {
        // In these cases only video/mp4 and text/vtt pass, while text/html, application/xml, the
        // empty string and null are rejected.
        val contentType = HttpHeaderValidPredicate()
        assertTrue(contentType.apply("video/mp4"))
        assertTrue(contentType.apply("text/vtt"))
        assertFalse(contentType.apply("text/html"))
        assertFalse(contentType.apply("application/xml"))
        assertFalse(contentType.apply(""))
        assertFalse(contentType.apply(null))

        // An entry with a null key is rejected even when it has a value list, as with the status
        // line here.
        val entries = HeaderEntryNonNullPredicate()
        assertTrue(entries.apply(SimpleEntry("Content-Type", listOf("video/mp4"))))
        assertFalse(entries.apply(SimpleEntry(null, listOf("HTTP/1.1 200 OK"))))

        // Only null fails, and an empty string passes.
        assertTrue(NonNullStringPredicate().apply(""))
        assertFalse(NonNullStringPredicate().apply(null))
    }
}
