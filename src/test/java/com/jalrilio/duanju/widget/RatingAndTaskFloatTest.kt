/*
 * Exercises InAppRatingGuideDialog, FeedBackActivity and TaskFloatView against a local DevServer
 * that records feedback and request headers. setUp clears SPUtils, because its preferences survive
 * between tests, so the launch count and the rated flag start empty. The rating tests pick stars
 * and follow the started intent, and one counts shown prompts across repeated HomeActivity starts.
 * The float tests add watch time by advancing the main clock while StatsUtil reports playing, then
 * check the claim button and what a tap opens on and off the home screen.
 */
package com.jalrilio.duanju.widget

import com.jalrilio.duanju.startDevServer
import com.jalrilio.duanju.stopDevServer
import com.jalrilio.duanju.waitFor
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.activity.TaskActivity
import com.jalrilio.duanju.ui.activity.feedback.FeedBackActivity
import com.jalrilio.duanju.ui.dialog.InAppRatingGuideDialog
import devserver.DevServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The rating prompt with its feedback screen, and the watch-time task float with the task page it opens. */
@RunWith(RobolectricTestRunner::class)
class RatingAndTaskFloatTest {

    private lateinit var server: DevServer

    @Before
    fun setUp() {
        server = startDevServer()
        // SPUtils keeps its preferences object across tests
        SPUtils.getInstance().clear()
    }

    @After
    fun tearDown() {
        // A float test turns playing on, and this keeps watch time from counting on into the next
        // test.
        StatsUtil.setPlaying(false)
        stopDevServer(server)
    }


    @Test
    fun highRatingOpensTheStoreAndIsRemembered() {
        val activity = Robolectric.buildActivity(ContainerActivity::class.java).setup().get()
        val dialog = InAppRatingGuideDialog.Builder(activity)
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        // starViews is zero-based, so index 3 means four stars, which takes the store path.
        dialog.starViews[3].performClick()
        dialog.actionView!!.performClick()
        val store = shadowOf(activity).nextStartedActivity
        // The store intent opens the market details URI for this app's package and is pinned to
        // the com.android.vending package.
        assertEquals("market://details?id=${activity.packageName}", store.dataString)
        assertEquals("com.android.vending", store.`package`)
        assertTrue(SPUtils.getInstance().getBoolean("in_app_rating_rated", false))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun lowRatingOpensFeedbackWhichPostsToTheServer() {
        val activity = Robolectric.buildActivity(ContainerActivity::class.java).setup().get()
        val dialog = InAppRatingGuideDialog.Builder(activity)
        dialog.show()
        // Three stars turns the action into the feedback button, and the rated flag stays false.
        dialog.starViews[2].performClick()
        assertEquals(activity.getString(R.string.rating_guide_cta_feedback), dialog.actionView!!.text.toString())
        dialog.actionView!!.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FeedBackActivity::class.java.name, next.component!!.className)
        assertFalse(SPUtils.getInstance().getBoolean("in_app_rating_rated", false))

        // The feedback activity is built from the intent the dialog started, as the app would
        // start it.
        val feedback = Robolectric.buildActivity(FeedBackActivity::class.java, next).setup().get()
        // an empty text sends nothing
        feedback.findViewById<View>(R.id.btn_submit).performClick()
        // One second of clock lets any request from the empty submit run, so an empty feedback
        // list shows that nothing was sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(server.feedback().isEmpty())
        feedback.findViewById<EditText>(R.id.et_feedback_input).setText("Subtitles lag behind")
        feedback.findViewById<View>(R.id.btn_submit).performClick()
        // Sending is asynchronous, and the activity finishes only after the post completes.
        waitFor { feedback.isFinishing }
        assertEquals("Subtitles lag behind", server.feedback().single()["content"])
    }

    @Test
    fun ratingPromptShowsOnEveryThirdLaunchUntilRated() {
        // With SPUtils cleared, the launch count starts from zero: launches 1 and 2 show no
        // prompt, and launch 3 shows it.
        fun launch() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // A prompt is recognised by its tv_rating_action view, and ShadowDialog keeps the dialogs
        // of every launch, so this count is cumulative.
        fun prompts() = ShadowDialog.getShownDialogs().filter { it.findViewById<View>(R.id.tv_rating_action) != null }
        repeat(2) { launch() }
        assertTrue(prompts().isEmpty())
        val third = launch()
        // five stars are preset: the action opens the store and the app counts as rated
        prompts().single().findViewById<View>(R.id.tv_rating_action).performClick()
        assertEquals("market://details?id=${third.packageName}", shadowOf(third).nextStartedActivity.dataString)
        // Launches 4 to 6 include launch 6, another third launch, but the rated flag stops the
        // prompt, so the count stays at 1.
        repeat(3) { launch() }
        assertEquals(1, prompts().size)
    }

    /**
     * Returns the direct TextView child whose text is task_float_claim; first throws if no child
     * matches.
     */
    private fun claimButton(view: TaskFloatView): TextView =
        (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<TextView>()
            .first { it.text.toString() == view.context.getString(R.string.task_float_claim) }

    /**
     * Sends a down and an up at the same point, 50 ms apart, straight to onTouchEvent, which the
     * float counts as a tap.
     */
    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
    }

    @Test
    fun taskFloatFollowsWatchTasksAndShowsClaimOnceOneIsReached() {
        val activity = Robolectric.buildActivity(ContainerActivity::class.java).setup().get()
        val float = TaskFloatView(activity)
        activity.findViewById<ViewGroup>(R.id.fl_container).addView(float)
        float.start()
        // float.start() makes a request to the server, and a recorded header set shows that the
        // request arrived.
        waitFor { server.lastHeaders() != null }
        assertEquals(View.GONE, claimButton(float).visibility)

        // five minutes watched reach the first watch task (type 3, num 5); the sign-in tasks do not count
        StatsUtil.setPlaying(true)
        // 301 seconds of playing pass the five-minute mark of the first watch task, after which
        // the float computes 15 coins for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301))
        waitFor { float.calculateWatchTaskCoins() == 15 }
        // Six more seconds let the float's posted updates run before the claim button is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(View.VISIBLE, claimButton(float).visibility)
        // its claim claims the reached task's coins
        claimButton(float).performClick()
        // The claim's effect is observed as AppApplication.languageMode reaching 45.
        waitFor { AppApplication.languageMode == 45 }

        // outside the home screen a tap opens the task page, which lists the tasks
        tap(float)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TaskActivity::class.java.name, next.component!!.className)
        val page = Robolectric.buildActivity(TaskActivity::class.java, next).setup().get()
        val tasks = page.findViewById<RecyclerView>(R.id.recycler_task)
        // The task page fills its list from the server, with nine tasks.
        waitFor { tasks.adapter!!.itemCount == 9 }
        float.stop()
    }

    @Test
    fun taskFloatOnTheHomeScreenSwitchesToTheTaskTab() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val float = TaskFloatView(home)
        // a touch that the system cancels is no tap
        val t = SystemClock.uptimeMillis()
        // A down followed by a cancel leaves the pager on tab 0, while a real tap moves it to tab
        // 2 and starts no activity.
        float.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        float.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, 10f, 10f, 0))
        assertEquals(0, home.findViewById<ViewPager>(R.id.vp_home_pager).currentItem)
        tap(float)
        assertEquals(2, home.findViewById<ViewPager>(R.id.vp_home_pager).currentItem)
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
