/*
 * Tests the rendering rules that need no pixel drawing: state-group activation and event
 * suppression, the corner sample rectangles and colour matching used for background detection, and
 * the view animator. Each test builds its subject from plain config objects and checks the results
 * directly. The animator test also advances Robolectric's paused main looper so a real animation
 * runs to its end.
 */
package io.bidmachine.rendering.internal

import android.app.Application
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import io.bidmachine.rendering.internal.animation.AdAnimationValues
import io.bidmachine.rendering.internal.animation.ViewAnimatorFactory
import io.bidmachine.rendering.internal.groups.ActiveStateGroups
import io.bidmachine.rendering.internal.groups.StateGroupEventFilter
import io.bidmachine.rendering.internal.meanbackground.BackgroundColorMatcher
import io.bidmachine.rendering.internal.meanbackground.CornerRectProvider
import io.bidmachine.rendering.internal.meanbackground.MeanScaler
import io.bidmachine.rendering.model.AnimationEventType
import io.bidmachine.rendering.model.AnimationFunctionType
import io.bidmachine.rendering.model.AnimationParams
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RenderingRulesTest {

    @Test
    fun stateGroupsActivateDeactivateAndKeepDefault() {
        // Starts with intro active, and default is later found active without ever being listed.
        val groups = ActiveStateGroups(listOf("intro"))
        // As the asserts show, & activates a group and ! deactivates one. A bare name such as
        // plain changes nothing, default stays active even when negated, and extra spaces are
        // tolerated.
        groups.applyGroups(" &video  !intro !default plain")
        assertTrue(groups.isGroupActive("video"))
        assertFalse(groups.isGroupActive("intro"))
        assertFalse(groups.isGroupActive("plain"))
        assertTrue(groups.isGroupActive("default"))
        // Within one string the later token wins, so a is activated and then deactivated.
        groups.applyGroups("&a !a")
        assertFalse(groups.isGroupActive("a"))

        val filter = StateGroupEventFilter(groups)
        // An event is suppressed only when none of its groups is active. Intro alone is
        // suppressed, adding the active video or default group lets it through, and an empty list
        // is never suppressed.
        assertTrue(filter.shouldSuppress(listOf("intro")))
        assertFalse(filter.shouldSuppress(listOf("intro", "video")))
        assertFalse(filter.shouldSuppress(listOf("default")))
        assertFalse(filter.shouldSuppress(emptyList()))
    }

    @Test
    fun cornerSampleRectsScaleWithTheContentAndStopAtTheirMaximum() {
        // With offset 4, size 10 and divisor 10, the 100 by 80 content scales past full size, so
        // the rects keep their maximum. The right column starts at 100 - 4 - 10 = 86 and the
        // bottom row at 80 - 4 - 10 = 66.
        val capped = CornerRectProvider(CornerRectProvider.Config(4, 10, MeanScaler.DivisorScaler(10)))
        assertEquals(
            listOf(Rect(4, 4, 14, 14), Rect(86, 4, 96, 14), Rect(4, 66, 14, 76), Rect(86, 66, 96, 76)),
            capped.computeCornerRects(Rect(0, 0, 100, 80)),
        )
        // 80 / 100 scales the size 10 to 8 and the offset 4 to 3.
        val scaled = CornerRectProvider(CornerRectProvider.Config(4, 10, MeanScaler.DivisorScaler(100)))
        // The rect is also shifted by the content's origin: 10 + 3 = 13 and 20 + 3 = 23, with a
        // side of 8.
        assertEquals(Rect(13, 23, 21, 31), scaled.computeCornerRects(Rect(10, 20, 110, 100))[0])
        // An empty content rect gives no rects at all.
        assertTrue(capped.computeCornerRects(Rect()).isEmpty())
    }

    @Test
    fun backgroundMatchingUsesAlphaColourDifferenceOrBrightness() {
        // With no reference colour, true tests alpha: 0x80 (about 0.50) passes and 0x40 (about
        // 0.25) fails. False tests brightness: white passes and black fails.
        val byAlpha = BackgroundColorMatcher(BackgroundColorMatcher.Config(null, 0.5f, 0.1f, 0.5f))
        assertTrue(byAlpha.matchesBackground(0x80FFFFFF.toInt(), true))
        assertFalse(byAlpha.matchesBackground(0x40FFFFFF, true))
        assertTrue(byAlpha.matchesBackground(Color.WHITE, false))
        assertFalse(byAlpha.matchesBackground(Color.BLACK, false))

        // A white reference changes the outcome: the near-white grey 240 fails with true, and pure
        // red passes with false.
        val byColour = BackgroundColorMatcher(BackgroundColorMatcher.Config(Color.WHITE, 0.5f, 0.1f, 0.5f))
        assertFalse(byColour.matchesBackground(Color.rgb(240, 240, 240), true))
        assertTrue(byColour.matchesBackground(Color.RED, false))
    }

    @Test
    fun animatorRunsFromTheViewsValuesToTheTargetValues() {
        // Setting alpha to 0 makes every value read from the view zero, as the next assert shows.
        val view = View(RuntimeEnvironment.getApplication()).apply { alpha = 0f }
        // Only Show has params (300 ms, EaseIn), so Hide has none.
        val factory = ViewAnimatorFactory(mapOf(AnimationEventType.Show to AnimationParams(300, AnimationFunctionType.EaseIn)))

        assertEquals(AdAnimationValues(0f, 0f, 0f), AdAnimationValues(view))
        val animator = factory.animate(view, AnimationEventType.Show, AdAnimationValues(1f, 10f, 20f))!!
        // Duration comes straight from the params, and EaseIn becomes an AccelerateInterpolator.
        assertEquals(300, animator.duration)
        assertTrue(animator.interpolator is AccelerateInterpolator)
        animator.start()
        // Moves the paused main looper past the 300 ms duration so the animation finishes and the
        // view holds the target values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals(AdAnimationValues(1f, 10f, 20f), AdAnimationValues(view))
        // Hide has no params, so no animator is made and null comes back.
        assertNull(factory.animate(view, AnimationEventType.Hide, AdAnimationValues(0f, 0f, 0f)))
        // A null function type falls back to a linear interpolator.
        assertTrue(factory.createInterpolator(null) is LinearInterpolator)
    }
}
