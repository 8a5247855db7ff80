package com.jalrilio.duanju.ui.fragment

import com.jalrilio.duanju.startDevServer
import com.jalrilio.duanju.stopDevServer
import com.jalrilio.duanju.waitFor
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.other.SPKey
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.dialog.DailySignInDialog
import com.jalrilio.duanju.ui.dialog.RewardExtraDialog
import com.jalrilio.duanju.ui.dialog.RulesNoticeDg
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import devserver.DevServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The Rewards tab: daily sign-in, watch-time tasks with the extra ad reward, the rules and the home screen's guide. */
@RunWith(RobolectricTestRunner::class)
class TaskPageTest {

    private lateinit var server: DevServer

    @Before
    fun setUp() {
        server = startDevServer()
        // SPUtils keeps its preferences object across tests
        SPUtils.getInstance().clear()
        // not a first start: no newbie carousel comes up over the tab's dialogs
        SPUtils.getInstance().put(SPKey.LAUNCH_COUNT, 1)
    }

    @After
    fun tearDown() {
        StatsUtil.setPlaying(false)
        stopDevServer(server)
    }

    /** Starts the home screen, waits for init (30 bonus coins) and opens the Rewards tab as the navigation does. */
    private fun openRewardsTab(home: HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()): Pair<HomeActivity, View> {
        waitFor { AppApplication.languageMode == 30 }
        home.onNavigationItemSelected(2)
        shadowOf(Looper.getMainLooper()).idle()
        val page = home.supportFragmentManager.fragments.filterIsInstance<TaskFragment>().single().requireView()
        waitFor { page.findViewById<RecyclerView>(R.id.recycler_task).adapter!!.itemCount == 9 }
        return home to page
    }

    private fun text(page: View, id: Int) = page.findViewById<TextView>(id).text.toString()

    @Test
    fun signInCreditsTheDaysCoinsAndMarksTheDayDone() {
        val (home, page) = openRewardsTab()
        assertEquals("30", text(page, R.id.tv_coin))
        val day1 = page.findViewById<View>(R.id.ll_seven_day_container).findViewById<View>(R.id.day_1)
        assertEquals("+10", day1.findViewById<TextView>(R.id.tv_subtitle).text.toString())

        // the sign-in dialog comes up once a day on the tab; its button signs today in
        waitFor { ShadowDialog.getLatestDialog() is DailySignInDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_sign_in).performClick()
        waitFor { text(page, R.id.tv_coin) == "40" }
        waitFor { day1.findViewById<TextView>(R.id.tv_subtitle).text.toString() == home.getString(R.string.task_done) }
        assertEquals(home.getString(R.string.task_signed_days, 1), text(page, R.id.tv_days))
        assertFalse(page.findViewById<View>(R.id.apb_checkin).isEnabled)
    }

    @Test
    fun aReachedWatchTaskIsClaimedForItsCoinsAndTheAdDoublesThem() {
        // five minutes watched before the app starts: the home screen's guide points at the Rewards tab
        StatsUtil.setPlaying(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { home.findViewById<View>(R.id.iv_task_guide_anim).visibility == View.VISIBLE }
        val (_, page) = openRewardsTab(home)
        assertEquals(View.GONE, home.findViewById<View>(R.id.iv_task_guide_anim).visibility)

        val watchTasks = page.findViewById<RecyclerView>(R.id.recycler_watch_task)
        waitFor { watchTasks.findViewHolderForAdapterPosition(1) != null }
        // the 30-minute task is not reached: its row claims nothing
        watchTasks.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        watchTasks.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { ShadowDialog.getLatestDialog() is RewardExtraDialog }
        assertEquals(45, AppApplication.languageMode)

        // watching the rewarded ad credits the task's coins once more
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_watch_ad).performClick()
        waitFor { text(page, R.id.tv_coin) == "60" }
        waitFor { watchTasks.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_watch_coin)?.text == home.getString(R.string.task_done) }
    }

    @Test
    fun theRulesRowOpensTheRules() {
        val (home, page) = openRewardsTab()
        page.findViewById<View>(R.id.stv_rules).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is RulesNoticeDg && dialog.isShowing)
        assertEquals(home.getString(R.string.task_rules_text), dialog.findViewById<TextView>(R.id.tv_subtitle).text.toString())
    }

    @Test
    fun theShortDramaDetailShowsTheTaskFloat() {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeVodCacheDetailActivity::class.java).putExtra("vod_id", 1)
        val detail = Robolectric.buildActivity(HomeVodCacheDetailActivity::class.java, intent).setup()
        waitFor { detail.get().findViewById<View>(R.id.taskFloatView).visibility == View.VISIBLE }
        // a detail listens for app events until it is destroyed
        detail.destroy()
    }
}
