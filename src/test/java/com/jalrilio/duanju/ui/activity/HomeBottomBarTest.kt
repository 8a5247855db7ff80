package com.jalrilio.duanju.ui.activity

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.jalrilio.duanju.R
import com.jalrilio.duanju.other.ScroolTopEvent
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

/**
 * The home screen's bottom bar: taps switch the pager's page, a repeat tap on the first item asks
 * its list to scroll to the top, and switchFragment selects a page from code.
 */
@RunWith(RobolectricTestRunner::class)
class HomeBottomBarTest {

    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
    private val activity = home.get()
    private val bar: RecyclerView = activity.findViewById(R.id.rv_home_navigation)
    private val pager: ViewPager = activity.findViewById(R.id.vp_home_pager)
    private val events = mutableListOf<Int>()

    private val subscriber = object {
        @Subscribe
        fun onScrollTop(event: ScroolTopEvent) {
            events.add(event.position)
        }
    }

    init {
        EventBus.getDefault().register(subscriber)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(subscriber)
        // a request of the start still retrying would answer into a later test: a destroyed screen drops it
        home.destroy()
    }

    private fun tap(position: Int) {
        bar.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun selected(position: Int) =
        bar.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(R.id.tv_home_navigation_title).isSelected

    @Test
    fun tapsSwitchPagesAndRepeatTapOnFirstPostsScrollTop() {
        assertEquals(4, bar.adapter!!.itemCount)
        assertEquals(0, pager.currentItem)

        tap(2)
        assertEquals(2, pager.currentItem)
        assertTrue(selected(2))
        assertFalse(selected(0))

        // a repeat tap on another item changes nothing and posts nothing
        tap(2)
        assertEquals(emptyList<Int>(), events)

        tap(0)
        assertEquals(0, pager.currentItem)
        assertEquals(emptyList<Int>(), events)
        tap(0)
        assertEquals(listOf(0), events)
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun switchFragmentSelectsPageAndItem() {
        activity.switchFragment(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)
        assertTrue(selected(2))

        activity.switchFragment(9)
        assertEquals(2, pager.currentItem)
    }
}
