package com.jalrilio.duanju.ui.home.cache

import com.jalrilio.duanju.waitFor
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.home.cache.ui.adapter.SinglePlayerCacheDetailAdapter
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import com.jalrilio.duanju.ui.home.cache.ui.download.DownloadActivity
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import android.widget.ProgressBar
import android.widget.TextView
import devserver.DevServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J31 host: the short-drama detail loads from the server and keeps locked episodes locked; the download list and its progress. */
@RunWith(RobolectricTestRunner::class)
class VodCacheDetailActivityTest {

    private lateinit var server: DevServer

    @Before
    fun setUp() {
        server = DevServer.start(0, File("stubs/devserver/data"))
        System.setProperty("duanju.server", server.url())
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("duanju.server")
    }


    @Test
    fun freeEpisodePlaysAndLockedEpisodeShowsTheLockPanel() {
        // the app's start stores the settings (gold button placement, ad counts) the detail reads
        FunUtil.initStarted = false
        FunUtil.initCallbacks.clear()
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitFor { SPUtils.getInstance().getString("is_gold_top_show").isNotEmpty() }
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeVodCacheDetailActivity::class.java)
            .putExtra("vod_id", 1)
        val activity = Robolectric.buildActivity(HomeVodCacheDetailActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.rv_home_list)
        waitFor { activity.vodCollectionList.isNotEmpty() }
        assertEquals("Red Vows", activity.vodDetailBean!!.vod_name)
        assertEquals(8, activity.vodCollectionList.size)
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        val recycler = pager.getChildAt(0) as RecyclerView
        fun holder(pos: Int) = recycler.findViewHolderForAdapterPosition(pos) as SinglePlayerCacheDetailAdapter.VideoViewHolder

        // EP1 is free: it gets a pooled player and no lock panel
        assertNotNull(holder(0).playerView.player)
        assertEquals(View.GONE, holder(0).lockLayout.visibility)

        // EP4 is past the server's free episodes for a non-VIP user
        pager.setCurrentItem(3, false)
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, activity.currentPlayingPosition)
        assertEquals(View.VISIBLE, holder(3).lockLayout.visibility)
        assertNull(holder(3).playerView.player)
        holder(3).goldTopButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.vodCollectionList[3].is_locked())
    }

    @Test
    fun downloadListShowsEachDownloadAndItsButtonResumesIt() {
        val cache = VideoCacheManager.getInstance(RuntimeEnvironment.getApplication())
        val info = VideoCacheManager.DownloadInfo(url = server.url() + "media/1/1.m3u8", mName = "Red Vows", orderText = 1,
            status = VideoCacheManager.DownloadStatus.PAUSED)
        cache.addDownload(info)
        val activity = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Red Vows EP1", row.findViewById<TextView>(R.id.tv_title).text.toString())
        row.findViewById<View>(R.id.btn_action).performClick()
        assertEquals(VideoCacheManager.DownloadStatus.DOWNLOADING, cache.downloadsState.value[info.url]!!.status)
        cache.removeDownload(info.url)
    }

    @Test
    fun anHlsDownloadsBarMovesWhileItRuns() {
        val cache = VideoCacheManager.getInstance(RuntimeEnvironment.getApplication())
        val url = server.url() + "media/2/1.m3u8"
        cache.addDownload(VideoCacheManager.DownloadInfo(url = url, mName = "Night Heir", orderText = 1,
            status = VideoCacheManager.DownloadStatus.PAUSED))
        // each of the episode's two segments takes 1.5 s to arrive
        server.setMediaDelay(1500)
        val list = Robolectric.buildActivity(DownloadActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.recycler_view)
        fun row(): View {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            return list.getChildAt(0)
        }
        row().findViewById<View>(R.id.btn_action).performClick()
        // the bar and the percentage seen on the row until the download completes
        val seen = mutableSetOf<Pair<Int, String>>()
        waitFor {
            val shown = row().findViewById<ProgressBar>(R.id.progress_bar).progress to row().findViewById<TextView>(R.id.tv_progress).text.toString()
            seen += shown
            shown == (100 to "100%")
        }
        assertTrue(seen.toString(), seen.any { (bar, text) -> bar in 1..99 && text == "$bar%" })
        cache.removeDownload(url)
    }
}
