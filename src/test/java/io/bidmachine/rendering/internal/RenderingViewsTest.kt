/*
 * Tests the drawing side of rendering: the broken-creative detector, the gradient shaders, the
 * progress circle and line views, and the side-bind layout. laidOut measures and places views at
 * fixed sizes, drawn renders them into bitmaps, and idle advances the paused main looper so timers
 * and posted work run. Detector tests start a detector that appends events to a thread-safe list.
 * They poll that list until enough events arrive or a deadline passes, then stop the detector.
 */
package io.bidmachine.rendering.internal

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import io.bidmachine.rendering.internal.detector.brokencreative.BrokenCreativeDetector
import io.bidmachine.rendering.internal.detector.brokencreative.BrokenCreativeListener
import io.bidmachine.rendering.internal.gradient.GradientBitmapShader
import io.bidmachine.rendering.internal.gradient.NativeGradientShader
import io.bidmachine.rendering.internal.gradient.ShaderSelector
import io.bidmachine.rendering.internal.view.ProgressCircleView
import io.bidmachine.rendering.internal.view.ProgressLineView
import io.bidmachine.rendering.internal.view.SideBindLayout
import io.bidmachine.rendering.model.AdElementParams
import io.bidmachine.rendering.model.AppearanceParams
import io.bidmachine.rendering.model.BrokenCreativeAlgorithmParams
import io.bidmachine.rendering.model.BrokenCreativeDetectorParams
import io.bidmachine.rendering.model.BrokenCreativeEvent
import io.bidmachine.rendering.model.ElementLayoutParams
import io.bidmachine.rendering.model.SideBindParams
import io.bidmachine.rendering.model.SideType
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode makes drawing real, so the pixels read from bitmaps below hold actual
 * colours.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RenderingViewsTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs the main-looper tasks due within the given time, moving Robolectric's clock forward by
     * that much.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * EXACTLY specs force the given size, and layout places the view at the origin. Both must
     * happen before the view is drawn or its children are checked.
     */
    private fun <V : View> V.laidOut(width: Int, height: Int): V = apply {
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        layout(0, 0, width, height)
    }

    /**
     * The bitmap takes the view's laid-out size, so the view must go through laidOut first.
     */
    private fun View.drawn(): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }

    /**
     * Id 7 and name banner are expected back in every event. There is one single_color algorithm
     * with parameter 1f, run every 100 ms, and each event is appended to the caller's list.
     */
    private fun startBrokenCreativeDetector(view: View, events: MutableList<BrokenCreativeEvent>) = BrokenCreativeDetector(
        7, "banner",
        BrokenCreativeDetectorParams(listOf(BrokenCreativeAlgorithmParams("single_color", 1f)), interval = 100),
        BrokenCreativeListener { events += it },
    ).apply { start(view) }

    /**
     * Waits up to 5 seconds of wall time. Each pass advances the main looper 50 ms and also sleeps
     * 10 ms of real time, so both looper work and work off the looper can progress.
     */
    private fun awaitEvents(events: List<BrokenCreativeEvent>, count: Int) {
        val deadline = System.currentTimeMillis() + 5_000
        // If the deadline passes first, the loop just ends and the caller's later checks fail
        // instead of hanging.
        while (events.size < count && System.currentTimeMillis() < deadline) {
            idle(50)
            Thread.sleep(10)
        }
    }

    private fun firstBrokenCreativeEvent(view: View): BrokenCreativeEvent {
        // A CopyOnWriteArrayList lets the listener append while this thread reads the size.
        val events = CopyOnWriteArrayList<BrokenCreativeEvent>()
        val detector = startBrokenCreativeDetector(view, events)
        awaitEvents(events, 1)
        // Stopped before returning so no further rounds run after the call.
        detector.stop()
        return events.first()
    }

    @Test
    fun brokenCreativeDetectorFlagsABlankViewAndPassesADrawnOne() {
        // An all-white view is a single colour, so the expected value is 1.0.
        val blank = FrameLayout(app).apply { setBackgroundColor(Color.WHITE) }.laidOut(100, 100)
        // The left half is red and the right half white, so the view is not a single colour and
        // the expected value is 0.0.
        val drawn = FrameLayout(app).apply {
            setBackgroundColor(Color.WHITE)
            addView(View(app).apply { setBackgroundColor(Color.RED) }, FrameLayout.LayoutParams(50, 100))
        }.laidOut(100, 100)

        val blankEvent = firstBrokenCreativeEvent(blank)
        // A delta of 0.0 means the value must be exactly 1.0.
        assertEquals(1.0, blankEvent.value, 0.0)
        assertEquals(7, blankEvent.adElementId)
        assertEquals("banner", blankEvent.adElementName)
        assertEquals(0.0, firstBrokenCreativeEvent(drawn).value, 0.0)
    }

    @Test
    fun brokenCreativeDetectorJudgesEachRoundByItsOwnScreenshot() {
        val view = FrameLayout(app).apply { setBackgroundColor(Color.WHITE) }.laidOut(100, 100)
        val events = CopyOnWriteArrayList<BrokenCreativeEvent>()
        val detector = startBrokenCreativeDetector(view, events)
        // Lets three blank rounds pass before adding red content and laying out again, so later
        // rounds must see the change.
        awaitEvents(events, 3)
        view.addView(View(app).apply { setBackgroundColor(Color.RED) }, FrameLayout.LayoutParams(50, 100))
        view.laidOut(100, 100)
        // Records how many rounds have run so far, so the wait asks for three more after the
        // change.
        val blankRounds = events.size
        awaitEvents(events, blankRounds + 3)
        detector.stop()

        assertEquals(1.0, events.first().value, 0.0)
        assertEquals(0.0, events.last().value, 0.0)
        // Every event carries exactly one result, so results do not pile up across rounds.
        assertTrue(events.all { it.results.size == 1 })
    }

    @Test
    fun nativeGradientTakesFewerThanFourColours() {
        // Software canvases cannot draw a RuntimeShader, so the border-mode shader is checked by kind.
        val selector = ShaderSelector(RectF(0f, 0f, 11f, 11f), intArrayOf(Color.RED, Color.GREEN), useAlternate = true)
        // With two colours, true gives the native shader and false gives the bitmap shader.
        assertTrue(selector.getShader(true) is NativeGradientShader)
        assertTrue(selector.getShader(false) is GradientBitmapShader)
    }

    @Test
    fun gradientShaderPutsEachColourInItsCorner() {
        // The four colours go to the corners in order: top-left, top-right, bottom-left,
        // bottom-right.
        val shader = GradientBitmapShader(RectF(0f, 0f, 11f, 11f), intArrayOf(Color.RED, Color.GREEN, Color.BLUE, Color.WHITE), Bitmap.Config.ARGB_8888)
        val bitmap = Bitmap.createBitmap(11, 11, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawRect(0f, 0f, 11f, 11f, Paint().apply { this.shader = shader })

        // In an 11-pixel square, columns 0 and 10 are the edges and column 5 is exactly between
        // them.
        assertEquals(Color.RED, bitmap.getPixel(0, 0))
        assertEquals(Color.GREEN, bitmap.getPixel(10, 0))
        assertEquals(Color.BLUE, bitmap.getPixel(0, 10))
        assertEquals(Color.WHITE, bitmap.getPixel(10, 10))
        // Halfway along the top edge red and green are mixed equally.
        assertEquals(Color.rgb(128, 128, 0), bitmap.getPixel(5, 0))
    }

    @Test
    fun progressCircleCountsDownAndFinishesOncePerRestart() {
        val view = ProgressCircleView(app)
        var finished = 0
        view.setListener { finished++ }
        // A 5-second countdown.
        view.setDuration(5_000)
        view.start()

        idle(1_200)
        // After 1.2 of 5 seconds, 3.8 remain and are shown as the whole number 4. Progress is 1.2
        // / 5 = 24 percent.
        assertEquals(4, view.value)
        assertEquals(24f, view.progress, 0.5f)

        idle(4_000)
        // By 5.2 seconds the countdown has ended: the listener fired once and progress is full at
        // 100.
        assertEquals(1, finished)
        assertEquals(100f, view.progress, 0f)
        // start() after the end runs nothing more, so the count stays at 1.
        view.start()
        idle(6_000)
        assertEquals(1, finished)

        // Only restart() runs the countdown again and gives a second finish.
        view.restart()
        idle(6_000)
        assertEquals(2, finished)
    }

    @Test
    fun progressLineFillsItsShareOfTheWidth() {
        val view = ProgressLineView(app).laidOut(200, 10)
        view.applyAppearanceParams(AppearanceParams().apply {
            backgroundColor = Color.GRAY
            progressColor = Color.RED
        })
        // Both 1000 of 4000 and the 25 argument come to 25 percent. On 200 px that fills 50 px, so
        // columns 45 and 55 sit on either side of the edge.
        view.updateProgress(1_000, 4_000, 25f)

        val bitmap = view.drawn()
        assertEquals(Color.RED, bitmap.getPixel(25, 5))
        assertEquals(Color.RED, bitmap.getPixel(45, 5))
        assertEquals(Color.GRAY, bitmap.getPixel(55, 5))
        assertEquals(Color.GRAY, bitmap.getPixel(150, 5))
    }

    @Test
    fun sideBindLayoutPlacesChildrenBySideBinds() {
        val layout = SideBindLayout(app)
        val anchor = View(app).apply { id = View.generateViewId() }
        // The binds below find this element through its params id anchor.
        val anchorElement = object : AdElement {
            override val adElementParams = AdElementParams().apply { id = "anchor" }
            override val contentView: View = anchor
            override val elementName = "anchor"
            override val isActive = true
        }
        // Builds params for the given size and resolves their binds against the single anchor
        // element.
        fun params(width: Int, height: Int, setup: ElementLayoutParams.() -> Unit) =
            SideBindLayout.SideBindLayoutParams(width, height).apply {
                applyParams(app, ElementLayoutParams().apply(setup), listOf(anchorElement))
            }
        val next = View(app)
        val bottom = View(app)
        // The anchor has no binds and stays at the top-left, 40 by 40.
        layout.addView(anchor, params(40, 40) {})
        layout.addView(next, params(30, 30) {
            // next's left is bound to the anchor's right (x 40) and its top to the anchor's top (y
            // 0).
            leftBind = SideBindParams("anchor", SideType.Right, SideType.Left)
            topBind = SideBindParams("anchor", SideType.Top, SideType.Top)
        })
        layout.addView(bottom, params(ViewGroup.LayoutParams.MATCH_PARENT, 20) {
            // MATCH_PARENT with widthPercent 0.5 in a 200 px layout gives a width of 100.
            widthPercent = 0.5f
            // As asserted, the empty id and the unknown id missing bind to the layout itself. That
            // centres the 100 px view at left 50 and puts its bottom at 100.
            centerHorizontalBind = SideBindParams("", SideType.Left, SideType.Left)
            bottomBind = SideBindParams("missing", SideType.Bottom, SideType.Bottom)
        })
        // Measuring and laying out at 200 by 100 places all three children.
        layout.laidOut(200, 100)

        assertEquals(40, next.left)
        assertEquals(0, next.top)
        assertEquals(100, bottom.width)
        assertEquals(50, bottom.left)
        assertEquals(100, bottom.bottom)
        assertTrue(anchor.left == 0 && anchor.top == 0)
    }
}
