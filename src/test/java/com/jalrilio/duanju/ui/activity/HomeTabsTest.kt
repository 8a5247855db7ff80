/*
 * Runs HomeActivity against a local DevServer with emptied preferences, and waits until init has
 * stored the user before any tab is used. The tab helper taps a bottom-bar item and drains the
 * main looper so the tab's views exist when read; network answers are still awaited with waitFor.
 * The For you tests cover the feed pager, its pooled player, the detail launch and the error and
 * retry path. The Me tests cover the coin text, the download entry and a user refresh after
 * recreation.
 */
package com.jalrilio.duanju.ui.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.RefreshUserEvent
import com.jalrilio.duanju.ui.home.cache.cache3.VideoPlayerManager
import com.jalrilio.duanju.ui.home.cache.ui.adapter.SinglePlayerCacheVideoAdapter
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import com.jalrilio.duanju.ui.home.cache.ui.download.DownloadActivity
import com.jalrilio.duanju.startDevServer
import com.jalrilio.duanju.stopDevServer
import com.jalrilio.duanju.waitFor
import devserver.DevServer
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** The home screen's "For you" tab (the recommend feed in the pooled player) and "Me" tab. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    private lateinit var server: DevServer
    private lateinit var controller: ActivityController<HomeActivity>
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        server = startDevServer()
        // blankj keeps its SPUtils instances across tests: start from empty preferences, so the wait below is for this start's init
        SPUtils.getInstance().clear()
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home = controller.get()
        waitFor { MineSpUtils.getUserInfo() != null }
    }

    @After
    fun tearDown() {
        // The screen is destroyed before the server stops, so its requests do not fail into the
        // next test.
        controller.destroy()
        stopDevServer(server)
    }

    private fun tab(position: Int) {
        home.findViewById<RecyclerView>(R.id.rv_home_navigation).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Looked up again on each call, since a recreate replaces home.
     */
    private fun feed(): ViewPager2 = home.findViewById(R.id.rv_home_list)

    @Test
    fun forYouLoadsTheFeedPlaysTheCurrentItemAndOpensItsDetail() {
        tab(1)
        val pager = feed()
        // The server data's feed has three items.
        waitFor { (pager.adapter?.itemCount ?: 0) == 3 }
        // Measuring and laying out at 1080x1920 gives the pager a size, so its first page is bound
        // and its holder can be found.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        // ViewPager2's first child is its internal RecyclerView, which holds the page holders.
        val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0) as SinglePlayerCacheVideoAdapter.VideoViewHolder
        assertEquals("Red Vows", holder.titleText.text.toString())

        // the first item plays in a pooled player on its page
        val player = VideoPlayerManager.getInstance(RuntimeEnvironment.getApplication()).getPlayer(0)!!
        assertTrue(player.playWhenReady)
        assertSame(player, holder.playerView.player)
        assertEquals(server.url() + "media/1/1.m3u8", player.currentMediaItem!!.localConfiguration!!.uri.toString())

        holder.playButton.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(HomeVodCacheDetailActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("vod_id", 0))
    }

    @Test
    fun aFailedFeedRequestShowsRetryAndRetryLoadsTheFeed() {
        // Starting and then stopping a server leaves an address whose port no longer listens, so
        // the feed request fails.
        val down = DevServer.start(0, File("stubs/devserver/data"))
        System.setProperty("duanju.server", down.url())
        down.stop()
        tab(1)
        val error = home.findViewById<View>(R.id.rlError)
        waitFor { error.visibility == View.VISIBLE }

        // The address is restored before the retry tap, so the retry reaches the live server.
        System.setProperty("duanju.server", server.url())
        home.findViewById<View>(R.id.btn_retry).performClick()
        waitFor { (feed().adapter?.itemCount ?: 0) == 3 }
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun meShowsTheCoinsAndOpensTheDownloadList() {
        tab(3)
        // init.json's user has 0 bought and 30 given coins
        assertEquals("30 coins", home.findViewById<TextView>(R.id.tv_points).text.toString())
        // Robolectric only records the download screen's intent, so its class name is read from
        // the shadow.
        home.findViewById<View>(R.id.sb_mine_download).performClick()
        assertEquals(DownloadActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun meOfARecreatedHomeScreenFetchesTheUserAgainOnRefreshUserEvent() {
        // a rotation re-creates the home screen after its init has answered; the new screen's own init answers too
        SPUtils.getInstance().remove("token")
        // home is reassigned so tab() and feed() act on the new screen, not the destroyed one.
        home = controller.recreate().get()
        waitFor { SPUtils.getInstance().getString("token").isNotEmpty() }
        tab(3)
        val vip = home.findViewById<TextView>(R.id.tv_viplook)
        assertEquals("Join VIP", vip.text.toString())
        // The server answers as VIP from now on; the event makes the Me tab fetch the user again.
        server.setVip(true)
        EventBus.getDefault().post(RefreshUserEvent(0))
        waitFor { vip.text.toString() == "VIP" }
        // The validity line appears only once the refreshed user is VIP.
        assertTrue(home.findViewById<TextView>(R.id.tv_validity).text.startsWith("Valid until "))
    }
}
