/*
 * Checks the end-of-video and newbie recommend dialogs of HomeActivity against a local DevServer
 * that serves media and records stats. Each test starts the server, builds a fresh HomeActivity
 * and resets ButtonClickUtils.lastClickTime so the click throttle does not swallow the first tap.
 * The first two tests feed beans from vods straight into a dialog and follow the intents it
 * starts. The last two launch HomeActivity as a new user, wait until the app itself shows
 * NewbieRecommendDialog, and inspect the player of the visible pager page through
 * currentPagePlayer.
 */
package com.jalrilio.duanju.ui.home.dialog

import com.jalrilio.duanju.currentPagePlayer
import com.jalrilio.duanju.startDevServer
import com.jalrilio.duanju.stopDevServer
import com.jalrilio.duanju.waitFor
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.R
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.longvideo.LongDramaDetailActivity
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.other.SPKey
import java.time.Duration

/** The end-of-video and newbie recommend carousels, with their stats going to the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RecommendDialogsTest {

    private lateinit var server: DevServer
    private lateinit var activity: HomeActivity

    @Before
    fun setUp() {
        // The server is up before the activity is built, so any request the activity makes at
        // start can reach it.
        server = startDevServer()
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // no click of an earlier test within ButtonClickUtils' window
        ButtonClickUtils.lastClickTime = 0L
    }

    @After
    fun tearDown() {
        stopDevServer(server)
    }


    /**
     * Ids run from 71 and collection ids from 701, and each bean has the two themes Love and City.
     * With longFirst, only the first bean gets vod_type 1.
     */
    private fun vods(count: Int, longFirst: Boolean = false) = (1..count).map { n ->
        VodRecommendBean().apply {
            id = 70 + n; vod_name = "Vod $n"; theme = "Love,City"; show_collection_id = 700 + n
            vod_type = if (longFirst && n == 1) 1 else 0
            show_collection_play_url = server.url() + "none/$n.mp4"
        }
    }

    @Test
    fun finishCarouselKeepsFiveShowsTheFirstReportsItAndPlaysIt() {
        val dialog = HomeVodFinishRecommendDialog(activity, activity)
        dialog.show()
        dialog.setData(vods(7))
        // Seven beans go in but only five are kept, so the carousel caps its list at five.
        assertEquals(5, dialog.getRecommendCount())
        assertEquals("Vod 1", dialog.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        val labels = dialog.findViewById<LinearLayout>(R.id.ll_label)!!
        // Love,City splits on the comma into two chips, and chip 1 is City.
        assertEquals(2, labels.childCount)
        // The stats report arrives asynchronously: a record with tj_code 50006 and vod_code 71
        // marks the first shown drama.
        waitFor { server.stats().any { it["tj_code"] == "50006" && it["vod_code"] == "71" } }

        // a theme chip opens its rank list
        labels.getChildAt(1).performClick()
        val rank = shadowOf(activity).nextStartedActivity
        assertEquals(ContainerActivity::class.java.name, rank.component!!.className)
        assertEquals("City", rank.getBundleExtra("bundle")!!.getString("topic_name"))

        // Play opens the cache detail for the current drama, id 71, finishes HomeActivity and
        // dismisses the dialog.
        dialog.findViewById<View>(R.id.btPlay)!!.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(HomeVodCacheDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(71, detail.getIntExtra("vod_id", 0))
        assertTrue(activity.isFinishing)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun newbieCarouselOpensALongDramaInItsOwnDetail() {
        val dialog = NewbieRecommendDialog(activity, activity)
        dialog.show()
        // The first bean has vod_type 1, so Play opens LongDramaDetailActivity instead of the
        // cache detail.
        dialog.setVodList(vods(2, longFirst = true))
        assertEquals("Vod 1", dialog.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        dialog.findViewById<View>(R.id.btPlay)!!.performClick()
        assertEquals(LongDramaDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aNewUsersFirstStartOpensTheNewbieCarouselWithTheServersDramasAndPlaysTheCurrentOne() {
        // a new user: no launch counted and no p2p_config from an earlier init
        listOf(SPKey.LAUNCH_COUNT, SPKey.P2P_CONFIG).forEach { SPUtils.getInstance().remove(it) }
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // ShadowDialog also keeps dialogs shown by other activities, including the one from setUp,
        // so only dialogs of this controller's activity count.
        fun carousels() = ShadowDialog.getShownDialogs().filterIsInstance<NewbieRecommendDialog>().filter { it.activity == controller.get() }
        waitFor { carousels().isNotEmpty() }
        val carousel = carousels().single()
        assertEquals("Red Vows", carousel.findViewById<TextView>(R.id.tv_title)!!.text.toString())

        val pager = carousel.findViewById<ViewPager2>(R.id.viewPager2)!!
        fun player() = currentPagePlayer(pager)
        waitFor { player() != null }
        // The visible page's player is loaded with the server's m3u8 URL and is set to play when
        // ready.
        assertEquals(server.url() + "media/1/1.m3u8", player()!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player()!!.playWhenReady)
        carousel.dismiss()
        controller.destroy()
    }

    @Test
    fun onceP2pHasStartedTheNewbieCarouselPlaysThroughTheRelay() {
        // Only LAUNCH_COUNT is cleared here, so this start counts as a new user's first launch.
        SPUtils.getInstance().remove(SPKey.LAUNCH_COUNT)
        val start = Robolectric.buildActivity(HomeActivity::class.java).setup()
        fun carousel() = ShadowDialog.getShownDialogs().filterIsInstance<NewbieRecommendDialog>().firstOrNull { it.activity == start.get() }
        waitFor { carousel() != null }
        // init's p2p_config starts the P2P stand-in: its relay's port becomes the app's P2P port
        waitFor { AppApplication.themeMode > 0 }
        val pager = carousel()!!.findViewById<ViewPager2>(R.id.viewPager2)!!
        pager.setCurrentItem(pager.currentItem + 1, true)
        fun player() = currentPagePlayer(pager)
        // A relayed URL puts the full server URL after the local relay host and port, followed by
        // media/.
        val relayed = "http://127.0.0.1:${AppApplication.themeMode}/${server.url()}media/"
        // the next drama plays from the relay's address, with the bytes the relay fetched from the server
        waitFor(20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            player()?.let { it.isPlaying && it.duration > 4000 && it.currentMediaItem?.localConfiguration?.uri.toString().startsWith(relayed) } == true
        }
        // The activity is taken through pause, stop and destroy in order, not just destroyed.
        start.pause().stop().destroy()
    }
}
