/*
 * Drives the player's bottom sheets inside a HomeActivity that Robolectric builds and resumes for
 * each test instance: the speed sheet, the two more-menus, the info episode grid, and the tabbed
 * episode picker with its series list. Each test shows a dialog and runs the main looper so layout
 * and adapters bind, then clicks real item views reached through their view holders. Results are
 * read from EventBus events collected by catcher, from listener calls, from intents Robolectric
 * records as started, and from SPUtils values. Only some tests register catcher, so tearDown
 * unregisters it only when it is registered and then destroys the activity.
 */
package com.jalrilio.duanju.ui.home.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.bean.VodSeriesItemBean
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import com.jalrilio.duanju.ui.home.event.VodSelectSpeedEvent
import com.jalrilio.duanju.ui.home.event.VodSelectorPlayEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The sheets of the short-drama player: speed, more menu and the episode picker, over a running HomeActivity. */
@RunWith(RobolectricTestRunner::class)
class PlayerSheetsTest {

    /**
     * This is built at construction, and JUnit makes a fresh instance for each test, so every test
     * gets its own resumed HomeActivity; home is kept so that tearDown can destroy it.
     */
    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
    private val activity = home.get()
    /**
     * Both subscriber methods append to this list in posting order, and each test casts every
     * element to the one event type it expects.
     */
    private val events = mutableListOf<Any>()
    private val catcher = object {
        @Subscribe fun onSpeed(event: VodSelectSpeedEvent) { events += event }
        @Subscribe fun onPlay(event: VodSelectorPlayEvent) { events += event }
    }

    @After
    fun tearDown() {
        // The default bus outlives each test, and only two tests register catcher, so the check
        // avoids unregistering an object that was never registered.
        if (EventBus.getDefault().isRegistered(catcher)) EventBus.getDefault().unregister(catcher)
        // a request of the start still retrying would answer into a later test: a destroyed screen drops it
        home.destroy()
    }

    /**
     * Runs every task queued on the paused main looper without moving the clock, so dialog layout,
     * RecyclerView binding and posted callbacks finish.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The !! fails the test if no holder is bound at that position yet, which is why every caller
     * idles first.
     */
    private fun item(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun speedPickPostsTheSpeedWritesTheLabelBackAndCloses() {
        EventBus.getDefault().register(catcher)
        val label = TextView(activity).apply { text = "1.25X" }
        val dialog = HomeVodSpeedDialog(activity, label)
        dialog.show()
        idle()
        val list = dialog.findViewById<RecyclerView>(R.id.rcv_List)!!
        // The sheet offers six speeds; the later assertions show that index 3 matches the 1.25X
        // label and index 4 is 1.5X.
        assertEquals(6, list.adapter!!.itemCount)
        // the label preselects its speed
        assertTrue(dialog.buildSpeedList()[3].selectors)

        // A single click posts a VodSelectSpeedEvent, writes the speed back into the label in the
        // nX form, and dismisses the sheet.
        item(list, 4).performClick()
        idle()
        assertEquals(listOf(1.5f), events.map { (it as VodSelectSpeedEvent).speed })
        assertEquals("1.5X", label.text.toString())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun unknownSpeedLabelFallsBackToNormalSpeed() {
        val dialog = HomeVodSpeedDialog(activity, TextView(activity).apply { text = "3X" })
        // 3X matches none of the six entries, so only index 2, the normal speed, is marked
        // selected.
        assertEquals(listOf(false, false, true, false, false, false), dialog.buildSpeedList().map { it.selectors })
    }

    @Test
    fun moreMenuSharesTheStoredTextAndOpensSpeedWithTheCurrentLabel() {
        // share_content supplies the share text, and is_open_pip is set to true so that the PiP
        // click has a stored wish to clear.
        SPUtils.getInstance().put("share_content", "watch this")
        SPUtils.getInstance().put("is_open_pip", true)
        val calls = mutableListOf<String>()
        val dialog = HomeVodMoreDialog(activity)
        dialog.listener = object : HomeVodMoreDialog.onItemMoreClickListener {
            override fun onShare() { calls += "share" }
            override fun onPipClick(pipView: ImageView?) { calls += "pip:" + pipView?.tag }
            override fun onDismissed() { calls += "dismissed" }
        }
        dialog.show()
        idle()

        dialog.findViewById<View>(R.id.rl_share)!!.performClick()
        // Sharing goes through a chooser intent, and its wrapped EXTRA_INTENT carries the stored
        // text as EXTRA_TEXT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("watch this", (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))

        // the PiP icon follows the app-op: without the permission the stored wish is cleared
        dialog.findViewById<View>(R.id.iv_pip)!!.performClick()
        // The listener sees share and then the PiP click, with the icon tagged unCheck;
        // onDismissed has not been called at this point.
        assertEquals(listOf("share", "pip:unCheck"), calls)
        assertFalse(SPUtils.getInstance().getBoolean("is_open_pip"))

        // The label text set here is what the speed sheet opened next preselects: 0.75X lands on
        // index 1.
        dialog.setSpeedText("0.75X")
        dialog.findViewById<View>(R.id.rl_speed)!!.performClick()
        idle()
        assertFalse(dialog.isShowing)
        // The more sheet hides itself and keeps the speed sheet it opened in speedDialog.
        assertTrue(dialog.speedDialog!!.isShowing)
        assertTrue(dialog.speedDialog!!.buildSpeedList()[1].selectors)
    }

    @Test
    fun homeMoreSharesAndTellsTheListener() {
        SPUtils.getInstance().put("share_content", "hello")
        var told = 0
        val dialog = HomeMoreDialog(activity)
        dialog.setItemMoreClickListener(object : HomeMoreDialog.onItemMoreClickListener {
            override fun onMoreItemClick() { told++ }
        })
        dialog.show()
        idle()
        dialog.findViewById<View>(R.id.rl_share)!!.performClick()
        // Unlike HomeVodMoreDialog, this sheet stays open after sharing, and its listener is told
        // once per click.
        assertEquals(1, told)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        assertTrue(dialog.isShowing)
    }

    /**
     * Each argument becomes one episode with id 100 plus its index, a 1-based order and is_locked
     * as given; for example, episodes(0, 1, 1, 0) gives ids 100 to 103 and orders 1 to 4, with the
     * middle two locked.
     */
    private fun episodes(vararg locked: Int) = locked.mapIndexed { i, l ->
        VodCollectionBean().apply { id = 100 + i; collection_order = i + 1; is_locked = l }
    }.toMutableList()

    @Test
    fun infoPickerRefusesALockedEpisodeAfterALockedOne() {
        // Position 2 is locked and follows the locked position 1, so it is refused; position 1
        // follows an unlocked episode, and position 3 is unlocked.
        val list = episodes(0, 1, 1, 0)
        val picked = mutableListOf<Int>()
        val dialog = HomeVodInfoSetNumDialog(activity, activity, VodItemBean(), list, 0)
        dialog.setOnVodItemClickListener(object : HomeVodInfoSetNumDialog.OnVodItemClickListener {
            override fun onVodItemClick(position: Int) { picked += position }
        })
        dialog.show()
        idle()
        val grid = dialog.findViewById<RecyclerView>(R.id.rv_list)!!
        // the current episode shows the play mark, locked ones the lock
        assertEquals(View.VISIBLE, item(grid, 0).findViewById<View>(R.id.iv_is_play).visibility)
        assertEquals(View.VISIBLE, item(grid, 2).findViewById<View>(R.id.iv_is_lock).visibility)

        // The clicks go in the order 2, 1, 3 and the listener gets only 1 and 3, so refusing 2
        // does not block the clicks after it.
        item(grid, 2).findViewById<View>(R.id.tv_set_num).performClick()
        item(grid, 1).findViewById<View>(R.id.tv_set_num).performClick()
        item(grid, 3).findViewById<View>(R.id.tv_set_num).performClick()
        assertEquals(listOf(1, 3), picked)
    }

    @Test
    fun pickerPlaysTheChosenEpisodeUnlessItAndItsPredecessorAreLocked() {
        EventBus.getDefault().register(catcher)
        // There are sixty-five episodes with positions 1 and 2 locked, and position 40 is the one
        // playing.
        val list = episodes(*IntArray(65) { if (it in 1..2) 1 else 0 })
        val dialog = HomeVodSetNumDialog1(activity, activity, VodItemBean(), list, 40)
        dialog.show()
        idle()
        // 30 episodes a tab; the last one holds 61-65, the playing episode's tab is lit
        val tabs = dialog.findViewById<android.widget.LinearLayout>(R.id.ll_tab_container)!!
        // Each tab holds 30 episodes, so 65 splits into 1-30, 31-60 and the remainder 61-65;
        // position 40 (order 41) falls in 31-60, which gets common_text_color.
        assertEquals(listOf("1-30", "31-60", "61-65"), (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() })
        assertEquals(activity.getColor(R.color.common_text_color), (tabs.getChildAt(1) as TextView).currentTextColor)
        // The drama has no extra_list, so the series switch stays hidden.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.tv_series_num)!!.visibility)
        tabs.getChildAt(0).performClick()
        // Moves the clock forward 100 ms, so any task the tab click posts within that time runs
        // before the grid is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val grid = dialog.findViewById<RecyclerView>(R.id.rv_list)!!

        // Position 2 is locked and so is position 1 before it, so nothing is posted and the picker
        // stays open; position 1 is locked, but position 0 before it is not, so it plays.
        item(grid, 2).findViewById<View>(R.id.tv_set_num).performClick()
        assertTrue(events.isEmpty())
        assertTrue(dialog.isShowing)
        item(grid, 1).findViewById<View>(R.id.tv_set_num).performClick()
        assertEquals(listOf(1), events.map { (it as VodSelectorPlayEvent).position })
        assertFalse(dialog.isShowing)
    }

    @Test
    fun seriesTabOpensTheOtherDramaAndClosesThisOne() {
        // A single other drama in extra_list gives the series list one row, and its id 7 is what
        // the detail intent carries.
        val drama = VodItemBean().apply { extra_list = listOf(VodSeriesItemBean().apply { id = 7; vod_name = "Part 2" }) }
        val dialog = HomeVodSetNumDialog1(activity, activity, drama, episodes(0, 0), 0)
        dialog.show()
        idle()
        dialog.findViewById<View>(R.id.tv_series_num)!!.performClick()
        idle()
        val series = dialog.findViewById<RecyclerView>(R.id.rv_series_list)!!
        item(series, 0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(HomeVodCacheDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(7, intent.getIntExtra("vod_id", 0))
        // Opening the other drama also leaves the host HomeActivity finishing.
        assertTrue(activity.isFinishing)
    }
}
