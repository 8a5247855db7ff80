package com.jalrilio.duanju.ui.home.cache

import com.jalrilio.duanju.stopDevServer
import com.jalrilio.duanju.waitFor
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.home.cache.ui.adapter.SinglePlayerCacheDetailAdapter
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import com.jalrilio.duanju.ui.home.cache.ui.download.DownloadActivity
import com.jalrilio.duanju.ui.home.cache.cache3.LoadDownloadsFromDatabase
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager.DownloadStatus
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.other.AppUtils
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.ui.activity.PayActivity
import com.jalrilio.duanju.ui.home.cache.cache3.VideoPlayerManager
import com.jalrilio.duanju.ui.home.dialog.HomeVodCacheGoldBuyDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodFinishRecommendDialog
import com.jalrilio.duanju.ui.home.dialog.HomeVodSetNumDialog1
import com.jalrilio.duanju.ui.home.dialog.HomeVodSpeedDialog
import java.io.File

/** The short-drama detail loads from the server, keeps locked episodes locked until coins or a rewarded ad unlock them; its sheets, an episode's end, its ad pool; the download list and its progress. */
@RunWith(RobolectricTestRunner::class)
class VodCacheDetailActivityTest {

    private lateinit var server: DevServer
    private val details = mutableListOf<ActivityController<HomeVodCacheDetailActivity>>()
    private val lists = mutableListOf<ActivityController<DownloadActivity>>()

    @Before
    fun setUp() {
        server = DevServer.start(0, File("stubs/devserver/data"))
        System.setProperty("duanju.server", server.url())
    }

    @After
    fun tearDown() {
        // a detail listens for app events until it is destroyed
        details.forEach { it.pause().stop().destroy() }
        lists.forEach { it.pause().stop().destroy() }
        stopDevServer(server)
    }


    @Test
    fun freeEpisodePlaysAndLockedEpisodeShowsTheLockPanel() {
        val activity = openDetail()
        assertEquals("Red Vows", activity.vodDetailBean!!.vod_name)
        assertEquals(8, activity.vodCollectionList.size)
        fun holder(pos: Int) = holder(activity, pos)

        // EP1 is free: it gets a pooled player and no lock panel
        assertNotNull(holder(0).playerView.player)
        assertEquals(View.GONE, holder(0).lockLayout.visibility)

        // EP4 is past the server's free episodes for a non-VIP user
        moveTo(activity, 3)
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

    /** Opens the download list (destroyed after the test). */
    private fun downloadList(): RecyclerView =
        Robolectric.buildActivity(DownloadActivity::class.java).setup().also { lists += it }.get().findViewById(R.id.recycler_view)

    /** The list's row [index], laid out on a phone screen. */
    private fun row(list: RecyclerView, index: Int = 0): View {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.getChildAt(index)
    }

    private fun shown(row: View) = row.findViewById<TextView>(R.id.tv_progress).text.toString() + " " + row.findViewById<TextView>(R.id.tv_status).text

    @Test
    fun editModeDeletesTheCheckedDownloadsWithTheirFiles() {
        val cache = VideoCacheManager.getInstance(RuntimeEnvironment.getApplication())
        val urls = (1..2).map { server.url() + "media/3/$it.m3u8" }
        urls.forEachIndexed { i, url ->
            cache.addDownload(VideoCacheManager.DownloadInfo(url = url, mName = "Salt Road", orderText = i + 1, createTime = i.toLong(),
                status = DownloadStatus.PAUSED))
        }
        val list = downloadList()
        (0..1).forEach { row(list, it).findViewById<View>(R.id.btn_action).performClick() }
        waitFor { urls.all { cache.isDownloadCompleted(it) } }
        fun cachedBytes(url: String) = cache.simpleCache().keys.filter { it.startsWith(url.removeSuffix(".m3u8")) }
            .sumOf { key -> cache.simpleCache().getCachedSpans(key).sumOf { it.length } }
        assertTrue(cachedBytes(urls[0]) > 0)

        // editing shows the checkboxes; the checked EP1 goes with its cached media, EP2 stays
        val screen = list.parent as View
        screen.findViewById<View>(R.id.tv_edit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, row(list).findViewById<View>(R.id.checkbox).visibility)
        row(list).findViewById<View>(R.id.checkbox).performClick()
        screen.findViewById<View>(R.id.tv_delete).performClick()
        waitFor { list.adapter!!.itemCount == 1 }
        assertEquals("Salt Road EP2", row(list).findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.GONE, row(list).findViewById<View>(R.id.checkbox).visibility)
        assertEquals(0L, cachedBytes(urls[0]))
        assertTrue(cachedBytes(urls[1]) > 0)

        // after a restart the downloads are read back from the download table: EP1 stays gone
        cache.downloadsState.value = emptyMap()
        LoadDownloadsFromDatabase(cache).run()
        assertEquals(listOf(urls[1]), cache.downloadsState.value.keys.toList())
        cache.removeDownload(urls[1])
    }

    @Test
    fun pauseStopsTheRunAndAnOlderRunLeavesTheResumedOneAlone() {
        val cache = VideoCacheManager.getInstance(RuntimeEnvironment.getApplication())
        val url = server.url() + "media/4/1.m3u8"
        cache.addDownload(VideoCacheManager.DownloadInfo(url = url, mName = "Harbor Lights", orderText = 1, status = DownloadStatus.PAUSED))
        val list = downloadList()
        fun button() = row(list).findViewById<TextView>(R.id.btn_action)
        fun pass(millis: Long) = (System.currentTimeMillis() + millis).let { end -> waitFor(millis + 5_000) { System.currentTimeMillis() >= end } }
        // each of the two segments takes 0.6 s: at 66% (playlist and first segment) the first run waits for the second
        server.setMediaDelay(600)
        button().performClick()
        waitFor { shown(row(list)) == "66% DOWNLOADING" }
        button().performClick()
        assertEquals("66% PAUSED", shown(row(list)))
        // resumed while the paused run still waits for its segment; the new run's segment takes 2.5 s
        server.setMediaDelay(2500)
        button().performClick()
        assertEquals("Pause", button().text.toString())
        // the paused run has ended by now; pausing again stops the resumed run, which never completes
        pass(1100)
        button().performClick()
        pass(2500)
        assertEquals("66% PAUSED", shown(row(list)))

        server.setMediaDelay(0)
        button().performClick()
        waitFor { shown(row(list)) == "100% COMPLETED" }
        cache.removeDownload(url)
    }

    @Test
    fun aLockedEpisodeShowsItsGoldButtonWhenTheServerSentNoGoldFlag() {
        val activity = openDetail()
        SPUtils.getInstance().remove("is_gold_top_show")
        moveTo(activity, 3)
        assertEquals(View.VISIBLE, holder(activity, 3).goldTopButton.visibility)
    }

    /** The app's start (init, settings, ad config from the server), then drama [vodId]'s detail laid out on a phone screen. */
    private fun openDetail(vodId: Int = 1): HomeVodCacheDetailActivity {
        FunUtil.initStarted = false
        FunUtil.initCallbacks.clear()
        ButtonClickUtils.lastClickTime = 0L
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitFor { SPUtils.getInstance().getString("is_gold_top_show").isNotEmpty() }
        return showDetail(Intent(RuntimeEnvironment.getApplication(), HomeVodCacheDetailActivity::class.java).putExtra("vod_id", vodId))
    }

    /** The detail that [intent] starts, loaded and laid out on a phone screen. */
    private fun showDetail(intent: Intent): HomeVodCacheDetailActivity {
        val activity = Robolectric.buildActivity(HomeVodCacheDetailActivity::class.java, intent).setup().also { details += it }.get()
        waitFor { activity.vodCollectionList.isNotEmpty() }
        layout(activity)
        return activity
    }

    private fun layout(activity: HomeVodCacheDetailActivity) {
        val pager = activity.findViewById<ViewPager2>(R.id.rv_home_list)
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun moveTo(activity: HomeVodCacheDetailActivity, position: Int) {
        activity.findViewById<ViewPager2>(R.id.rv_home_list).setCurrentItem(position, false)
        layout(activity)
    }

    private fun holder(activity: HomeVodCacheDetailActivity, pos: Int) =
        (activity.findViewById<ViewPager2>(R.id.rv_home_list).getChildAt(0) as RecyclerView)
            .findViewHolderForAdapterPosition(pos) as SinglePlayerCacheDetailAdapter.VideoViewHolder

    /** Red Vows' locked EP4, its gold button, and the buy sheet it opens (the new user's 30 gift coins are short of the price). */
    private fun openBuySheet(): Pair<HomeVodCacheDetailActivity, HomeVodCacheGoldBuyDialog> {
        val activity = openDetail()
        moveTo(activity, 3)
        holder(activity, 3).goldTopButton.performClick()
        val sheet = ShadowDialog.getShownDialogs().filterIsInstance<HomeVodCacheGoldBuyDialog>().single()
        waitFor { sheet.selectedGoods != null }
        return activity to sheet
    }

    /** Charges the sheet's selected goods and pays them in the pay screen the detail starts, with purchases allowed. */
    private fun payFromSheet(activity: HomeVodCacheDetailActivity, sheet: HomeVodCacheGoldBuyDialog) {
        ButtonClickUtils.lastClickTime = 0L
        sheet.findViewById<View>(R.id.apb_charge)!!.performClick()
        val pay = Robolectric.buildActivity(PayActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        server.setPurchasesSucceed(true)
        pay.get().findViewById<View>(R.id.stv_pay_ok).performClick()
        waitFor { pay.get().isFinishing }
        pay.pause().stop().destroy()
    }

    @Test
    fun coinsBoughtFromTheSheetUnlockTheEpisodeWhichThenPlays() {
        val (activity, sheet) = openBuySheet()
        payFromSheet(activity, sheet)
        // the server credits the 100 coins; the detail reloads the user
        waitFor { AppApplication.loginStatus + AppApplication.languageMode == 130 }
        // the reload's own lock check answers first (its loading dialog closes), so it can't come after the unlock's
        waitFor { ShadowDialog.getShownDialogs().none { it.isShowing && (it.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ProgressBar)?.context == activity } }
        sheet.dismiss()
        holder(activity, 3).goldTopButton.performClick()
        waitFor { activity.vodCollectionList[3].is_locked() == 0 }
        layout(activity)
        assertEquals(View.GONE, holder(activity, 3).lockLayout.visibility)
        assertNotNull(holder(activity, 3).playerView.player)
        assertEquals(1, activity.vodCollectionList[4].is_locked())
    }

    @Test
    fun aPaidEarlyAccessOrderUnlocksTheEpisodeItNamesWhichThenPlays() {
        val (activity, sheet) = openBuySheet()
        waitFor { sheet.earlyAccessGoods != null }
        ButtonClickUtils.lastClickTime = 0L
        sheet.findViewById<View>(R.id.fl_early_access)!!.performClick()
        payFromSheet(activity, sheet)
        // the order names Red Vows' EP4: the detail's refresh finds it unlocked and plays it
        waitFor { activity.vodCollectionList[3].is_locked() == 0 }
        layout(activity)
        assertEquals(View.GONE, holder(activity, 3).lockLayout.visibility)
        assertTrue(VideoPlayerManager.getInstance(activity).getPlayer(3)!!.playWhenReady)
        assertEquals(1, activity.vodCollectionList[4].is_locked())
    }

    @Test
    fun aRewardedAdUnlocksTheAllowedNumberOfEpisodes() {
        val activity = openDetail()
        moveTo(activity, 3)
        holder(activity, 3).adLockLayout.performClick()
        waitFor { activity.vodCollectionList[3].is_locked() == 0 }
        // ad_unlock_num_new is 3; one of the day's 5 ads is used
        assertEquals(listOf(0, 0, 0, 1), (3..6).map { activity.vodCollectionList[it].is_locked() })
        assertEquals(4, AppUtils.getCollectionAdRemaining())
    }

    /** Opens the episode sheet from the bottom bar and picks the episode at [index]. */
    private fun pickInEpisodeSheet(activity: HomeVodCacheDetailActivity, index: Int) {
        holder(activity, 0).collectionLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val grid = (ShadowDialog.getLatestDialog() as HomeVodSetNumDialog1).findViewById<RecyclerView>(R.id.rv_list)!!
        grid.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.tv_set_num).performClick()
        layout(activity)
    }

    @Test
    fun anEpisodePickedInTheEpisodeSheetMovesThePager() {
        val activity = openDetail()
        pickInEpisodeSheet(activity, 2)
        assertEquals(2, activity.findViewById<ViewPager2>(R.id.rv_home_list).currentItem)
        assertEquals(2, activity.currentPlayingPosition)
    }

    @Test
    fun onlyTheDetailInFrontFollowsTheEpisodeSheetAndTheOneBelowPlaysAgainWhenBack() {
        val below = openDetail()
        val belowController = details.last()
        // Second Spring opens over Red Vows, which stops below it
        HomeVodCacheDetailActivity.start(below, 3)
        belowController.pause()
        val front = showDetail(shadowOf(below).nextStartedActivity)
        belowController.stop()
        pickInEpisodeSheet(front, 2)
        assertEquals(2, front.currentPlayingPosition)
        assertEquals(0, below.findViewById<ViewPager2>(R.id.rv_home_list).currentItem)
        // back from Second Spring: Red Vows' EP1 plays again
        details.removeAt(details.size - 1).pause().stop().destroy()
        belowController.restart().resume()
        layout(below)
        val player = VideoPlayerManager.getInstance(below).getPlayer(0)!!
        assertTrue(player.playWhenReady)
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().contains("media/1/1"))
        assertTrue(holder(below, 0).playerView.player === player)
    }

    @Test
    fun aSpeedPickedInTheSpeedSheetReachesThePlayer() {
        val activity = openDetail()
        holder(activity, 0).moreTopIcon.performClick()
        val sheet = ShadowDialog.getLatestDialog() as HomeVodSpeedDialog
        shadowOf(Looper.getMainLooper()).idle()
        sheet.findViewById<RecyclerView>(R.id.rcv_List)!!.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val players = VideoPlayerManager.getInstance(activity)
        assertEquals(1.5f, players.getPlayer(0)!!.playbackParameters.speed, 0f)
        players.setPlaybackSpeed(1f)
    }

    @Test
    fun anEpisodesEndMovesToTheNextAndTheLastOneOpensTheFinishCarousel() {
        val activity = openDetail(3)
        // the players' clock is the looper's: let it run
        fun running(done: () -> Boolean) = waitFor(20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            layout(activity)
            done()
        }
        running { activity.currentPlayingPosition == 1 }
        moveTo(activity, 4)
        running { ShadowDialog.getShownDialogs().any { it is HomeVodFinishRecommendDialog } }
        val carousel = ShadowDialog.getShownDialogs().filterIsInstance<HomeVodFinishRecommendDialog>().single()
        // the server's other romance drama
        assertEquals(1, carousel.getRecommendCount())
        assertEquals("Red Vows", carousel.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        // Play now: Red Vows' detail opens, Second Spring's is destroyed, and Red Vows plays
        carousel.findViewById<View>(R.id.btPlay)!!.performClick()
        val first = details.removeAt(0).pause()
        val next = showDetail(shadowOf(activity).nextStartedActivity)
        first.stop().destroy()
        assertEquals("Red Vows", next.vodDetailBean!!.vod_name)
        waitFor(20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            VideoPlayerManager.getInstance(next).getPlayer(0)?.isPlaying == true
        }
    }

    @Test
    fun theDetailAdPoolShowsItsAdsAfterTheConfiguredEpisodes() {
        // two minutes watched today: past the user's ad-free time
        val today = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(java.util.Date())
        SPUtils.getInstance().put("watch_millis_$today", 120_000L)
        val activity = openDetail(3)
        val root = activity.findViewById<ViewPager2>(R.id.rv_home_list).parent as android.view.ViewGroup
        val nativeSlot = root.getChildAt(root.childCount - 1) as android.widget.FrameLayout
        assertTrue(activity.canShowAd())
        // ad_free_conf: an interstitial after 3 episodes, announced by the coming-ad prompt, then a native ad after 2 more
        (1..2).forEach { moveTo(activity, it) }
        val prompt = holder(activity, 2).adPromptLayout
        assertEquals(View.VISIBLE, prompt.visibility)
        // Watch shows the interstitial: play pauses while it shows and resumes when it closes
        val playing = mutableListOf<Boolean>()
        VideoPlayerManager.getInstance(activity).getPlayer(2)!!.addListener(object : androidx.media3.common.Player.Listener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) { playing += playWhenReady }
        })
        holder(activity, 2).adPromptWatchButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, prompt.visibility)
        assertEquals(listOf(false, true), playing)
        moveTo(activity, 3)
        assertEquals(0, nativeSlot.childCount)
        moveTo(activity, 4)
        assertEquals(View.VISIBLE, nativeSlot.visibility)
        assertEquals("AD", (nativeSlot.getChildAt(0) as TextView).text.toString())
        // moving to another episode takes the native ad away, and that episode plays
        moveTo(activity, 3)
        assertEquals(0, nativeSlot.childCount)
        assertTrue(VideoPlayerManager.getInstance(activity).getPlayer(3)!!.playWhenReady)
    }
}
