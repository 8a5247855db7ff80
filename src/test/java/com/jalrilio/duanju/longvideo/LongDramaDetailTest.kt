/*
 * Robolectric tests that drive LongDramaDetailActivity against a local DevServer. They check
 * views, toasts, dialogs and player state, and they read what the server recorded: collections,
 * the download allowance and feedback. Every test starts from cleared preferences and from reset
 * FunUtil and AdLoader state. open builds the activity and then waits for the user and the ad
 * config, while start only builds it, for tests where the server must first be unreachable.
 * Answers arrive on other threads, so tests wait with waitFor or run the main looper. Every
 * activity built is kept in screens and taken down before the server stops.
 */
package com.jalrilio.duanju.longvideo

import com.jalrilio.duanju.stopDevServer
import com.jalrilio.duanju.waitFor
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.airbnb.lottie.LottieAnimationView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.longvideo.controller.LongDramaPlayerControllerView
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.SPKey
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.ui.home.cache.ui.download.DownloadActivity
import com.jalrilio.duanju.ui.home.dialog.HomeVodSingleDownloadDialog
import com.wangxiong.sdk.view.AdLoader
import devserver.DevServer
import androidx.media3.common.Player
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
import java.io.File
import java.time.Duration

/** The long-drama detail: detail and collect, player controls and ratios, the desc sheet, feedback, the download gate and downloads, an episode's end, a failed pre-roll. */
@RunWith(RobolectricTestRunner::class)
class LongDramaDetailTest {

    private lateinit var server: DevServer
    /**
     * Every controller built by start lands here, so tearDown can pause, stop and destroy it. An
     * activity left alive could keep running its player or requests after the server has stopped.
     */
    private val screens = mutableListOf<ActivityController<LongDramaDetailActivity>>()

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, and the URL with that port goes into
        // duanju.server before any activity is built.
        server = DevServer.start(0, File("stubs/devserver/data"))
        System.setProperty("duanju.server", server.url())
        // blankj keeps its SPUtils instances across tests: start from empty preferences
        SPUtils.getInstance().clear()
        // and it follows the activities of the first test's Application only: the ads' foreground check follows this test's
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
        // FunUtil's init guard and callback list are static, so they are reset here for open's
        // requestInit to run again.
        FunUtil.initStarted = false
        FunUtil.initCallbacks.clear()
        AdLoader.noFill = false
    }

    @After
    fun tearDown() {
        AdLoader.noFill = false
        // The activities are taken down before the server stops, in the order pause, stop,
        // destroy.
        screens.forEach { it.pause().stop().destroy() }
        stopDevServer(server)
    }


    /** Starts the detail of [vodId] with the user and ad config loaded the way the app's start loads them. */
    private fun open(vodId: Int): LongDramaDetailActivity {
        val activity = start(vodId)
        // Both requests answer asynchronously, and their results are read back from MineSpUtils.
        FunUtil.requestInit(activity, object : FunUtil.InitCallBack { override fun onResult(success: Boolean) {} })
        FunUtil.requestAdConfig(activity)
        waitFor { MineSpUtils.getUserInfo() != null && MineSpUtils.getAdConfig() != null }
        return activity
    }

    /** Starts the detail of [vodId]; it is destroyed after the test. */
    private fun start(vodId: Int): LongDramaDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LongDramaDetailActivity::class.java).putExtra("vod_id", vodId)
        return Robolectric.buildActivity(LongDramaDetailActivity::class.java, intent).setup().also { screens += it }.get()
    }

    /** Texts of the toasts shown so far (blankj and hjq toasts carry their text in a custom view). */
    private fun toasts(): List<String> = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.map { firstText(it.view) ?: "" }

    /**
     * This walks the view tree depth first and returns the text of the first TextView it finds.
     * For a view with no TextView inside, or a null view, it returns null, which toasts() turns
     * into an empty string.
     */
    private fun firstText(view: View?): String? = when (view) {
        is TextView -> view.text.toString()
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstText(view.getChildAt(it)) }
        else -> null
    }

    private fun text(activity: LongDramaDetailActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Opens the episode's download sheet and taps its download button, which runs the long drama's download check; answers the sheet. */
    private fun downloadFromSheet(activity: LongDramaDetailActivity): HomeVodSingleDownloadDialog {
        activity.findViewById<View>(R.id.tv_long_download).performClick()
        val sheet = ShadowDialog.getLatestDialog() as HomeVodSingleDownloadDialog
        // ButtonClickUtils keeps the last clicked view id in static state, so it is cleared before
        // the sheet's button is tapped.
        ButtonClickUtils.lastViewId = 0
        sheet.findViewById<View>(R.id.ll_single_movie_download)!!.performClick()
        return sheet
    }

    /** Waits for the download of [url] to start, then takes it away, so a next tap checks once more. */
    private fun awaitStarted(activity: LongDramaDetailActivity, url: String) {
        val cache = VideoCacheManager.getInstance(activity)
        // This only waits until the download is registered, not until it completes.
        waitFor { cache.hasDownload(url) }
        cache.removeDownload(url)
    }

    @Test
    fun detailLoadsAndCollectGoesToTheServerAndBack() {
        val activity = open(4)
        // The detail request answers asynchronously, so the title is waited for before the other
        // fields are read.
        waitFor { text(activity, R.id.tv_long_title) == "Harbor Lights" }
        assertEquals("2023 | Drama,Crime", text(activity, R.id.tv_long_sub_info))
        assertTrue(text(activity, R.id.tv_long_episode_total).startsWith("1 "))
        // The same title also appears in the player's own title view.
        assertEquals("Harbor Lights", activity.findViewById<TextView>(R.id.tv_video_title).text.toString())

        activity.findViewById<View>(R.id.tv_long_collect).performClick()
        // The first tap collects: the label switches, the server records vod 4, and today's
        // collect task flag is set under a key that ends in today's date.
        waitFor { text(activity, R.id.tv_long_collect) == activity.getString(R.string.longvideo_detail_collected) }
        assertTrue(server.collections().contains(4))
        assertTrue(SPUtils.getInstance().getBoolean("task_collect_finished_" + SPKey.getTodayDate()))

        // A second tap uncollects, and the server drops vod 4 again.
        activity.findViewById<View>(R.id.tv_long_collect).performClick()
        waitFor { text(activity, R.id.tv_long_collect) == activity.getString(R.string.longvideo_detail_collect) }
        assertFalse(server.collections().contains(4))
    }

    @Test
    fun unknownTitleShowsTheLoadFailure() {
        // The server knows no vod 999, so the status view appears and the title stays empty.
        val activity = open(999)
        waitFor { activity.findViewById<View>(R.id.tv_long_status).visibility == View.VISIBLE }
        assertEquals("", text(activity, R.id.tv_long_title))
    }

    @Test
    fun aFailedLoadReloadsOnATapOnceTheServerIsBack() {
        // The socket is bound to a free loopback port and closed at once by use, leaving a port
        // where nothing listens, so requests to it are refused.
        val closed = java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { it.localPort }
        System.setProperty("duanju.server", "http://127.0.0.1:$closed/")
        val activity = start(4)
        val status = activity.findViewById<View>(R.id.tv_long_status)
        waitFor { status.visibility == View.VISIBLE }
        // The working server is restored before the tap on the status view triggers the reload;
        // after a successful reload the status view is gone.
        System.setProperty("duanju.server", server.url())
        status.performClick()
        waitFor { text(activity, R.id.tv_long_title) == "Harbor Lights" }
        assertEquals(View.GONE, status.visibility)
    }

    @Test
    fun playerSpeedScaleAndLockGoThroughTheView() {
        val activity = open(4)
        waitFor { text(activity, R.id.tv_long_title) == "Harbor Lights" }
        // the related dramas answer after the detail, with a toast of their own: wait for them before reading toasts
        waitFor { activity.findViewById<LinearLayout>(R.id.ll_long_recommend).childCount > 0 }
        val player = activity.findViewById<LongDramaPlayerControllerView>(R.id.ldv_long_player)

        // out of fullscreen the speed toggle asks for landscape first
        activity.findViewById<View>(R.id.tv_speed_toggle).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The first tap only enters fullscreen, and the speed sidebar stays hidden.
        assertTrue(player.isFullscreen())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fl_speed_sidebar).visibility)

        activity.findViewById<View>(R.id.tv_speed_toggle).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fl_speed_sidebar).visibility)
        val speeds = activity.findViewById<RecyclerView>(R.id.rv_sidebar_speeds)
        // The list gets a measure and layout so the RecyclerView creates its view holders; without
        // it, findViewHolderForAdapterPosition returns null.
        speeds.measure(0, 0)
        speeds.layout(0, 0, 900, 600)
        // The item at adapter position 4 is expected to set 1.5x. The speed is read from the
        // player itself, and the toggle label and the last toast must match it.
        speeds.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1.5f, player.controller.player.playbackParameters.speed)
        assertEquals("1.5X", text(activity, R.id.tv_speed_toggle))
        assertEquals(activity.getString(R.string.text_home_detail_speed_num_1_5), toasts().last())

        // Picking 16:9 in the more menu sets scale mode 1 and gives that option the primary text
        // color while the default option loses it. The menu is also closed.
        activity.findViewById<View>(R.id.iv_video_more).performClick()
        activity.findViewById<View>(R.id.tv_scale_16_9).performClick()
        assertEquals(1, player.controller.currentScaleMode)
        assertEquals(activity.getColor(R.color.common_text_primary), activity.findViewById<TextView>(R.id.tv_scale_16_9).currentTextColor)
        assertNotEquals(activity.getColor(R.color.common_text_primary), activity.findViewById<TextView>(R.id.tv_scale_default).currentTextColor)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fl_more_sidebar).visibility)

        activity.findViewById<View>(R.id.iv_unlock_action).performClick()
        assertTrue(player.controller.isLocked)
        // leaving fullscreen releases the lock
        activity.onBackPressed()
        assertFalse(player.isFullscreen())
        assertFalse(player.controller.isLocked)
    }

    @Test
    fun descSheetShowsTheDetailAndHidesEmptyRows() {
        val activity = open(4)
        waitFor { text(activity, R.id.tv_long_title) == "Harbor Lights" }
        activity.findViewById<View>(R.id.tv_long_intro).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Harbor Lights", dialog.findViewById<TextView>(R.id.tv_title_top).text.toString())
        assertEquals("Director: L. Moreau", dialog.findViewById<TextView>(R.id.tv_director).text.toString())
        assertEquals("Starring: A. Silva", dialog.findViewById<TextView>(R.id.tv_actor).text.toString())
        dialog.findViewById<View>(R.id.iv_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)

        // A second activity opens vod 1, whose detail has no director or actor. Those rows are
        // hidden while the year row stays visible. Both activities end up in screens.
        val other = open(1)
        waitFor { text(other, R.id.tv_long_title) == "Red Vows" }
        other.findViewById<View>(R.id.tv_long_intro).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.tv_director).visibility)
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.tv_actor).visibility)
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.tv_year).visibility)
    }

    @Test
    fun downloadGateGrantsWatchesARewardOrGivesUpAfterTwoFailures() {
        val activity = open(4)
        waitFor { text(activity, R.id.tv_long_title) == "Harbor Lights" }
        // Each phase checks this URL of episode 1, and awaitStarted removes the download again
        // after each phase.
        val url = server.url() + "media/4/1.m3u8"

        // a failed allowance request tells so and leaves the episode open to a later try
        val closed = java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { it.localPort }
        // A port with nothing listening makes the allowance request fail.
        System.setProperty("duanju.server", "http://127.0.0.1:$closed/")
        downloadFromSheet(activity)
        waitFor { toasts().lastOrNull() == activity.getString(R.string.long_download_ad_fail_toast) }
        System.setProperty("duanju.server", server.url())
        // The sheet from the failed try is still open, so it is dismissed before the next phase.
        ShadowDialog.getLatestDialog().dismiss()

        // an allowance left grants at once: the episode's download starts
        downloadFromSheet(activity)
        awaitStarted(activity, url)
        ShadowDialog.getLatestDialog().dismiss()

        // no allowance left asks to watch the reward; the reward adds init's unlock count and grants nothing more
        var seen = toasts().size
        server.setDownloadNums(0)
        downloadFromSheet(activity)
        waitFor { ShadowDialog.getLatestDialog() is LongDramaDownloadAdDialog }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.tv_long_download_ad_confirm).performClick()
        // This waits for both the server's allowance to reach 2 and a new toast. The reward adds
        // to the allowance but starts no download.
        waitFor { server.downloadNums() == 2 && toasts().size > seen }
        assertEquals(listOf(activity.getString(R.string.long_download_ad_reward_toast, 2)), toasts().drop(seen))
        assertFalse(dialog.isShowing)
        assertFalse(VideoCacheManager.getInstance(activity).hasDownload(url))

        // two failed ads grant the download anyway
        seen = toasts().size
        server.setDownloadNums(0)
        AdLoader.noFill = true
        downloadFromSheet(activity)
        // The check on a new instance keeps the first, dismissed ad dialog from matching.
        waitFor { ShadowDialog.getLatestDialog().let { it != dialog && it is LongDramaDownloadAdDialog && it.isShowing } }
        val second = ShadowDialog.getLatestDialog()
        // The first failed ad leaves the dialog open with its button enabled and shows no toast.
        second.findViewById<View>(R.id.tv_long_download_ad_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(second.isShowing)
        assertTrue(second.findViewById<View>(R.id.tv_long_download_ad_confirm).isEnabled)
        assertEquals(seen, toasts().size)
        // The second failure closes the dialog with the failure toast and starts the download
        // anyway. The server's allowance stays at 0.
        second.findViewById<View>(R.id.tv_long_download_ad_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(second.isShowing)
        assertEquals(listOf(activity.getString(R.string.long_download_ad_fail_reward_toast)), toasts().drop(seen))
        awaitStarted(activity, url)
        assertEquals(0, server.downloadNums())
    }

    @Test
    fun theShippedAllowanceGrantsTwoDownloadsThenTheGateAsksForTheAd() {
        val activity = open(4)
        waitFor { text(activity, R.id.tv_long_title) == "Harbor Lights" }
        // opening the episode's download sheet uses none of the allowance
        activity.findViewById<View>(R.id.tv_long_download).performClick()
        assertTrue(ShadowDialog.getLatestDialog().let { it is HomeVodSingleDownloadDialog && it.isShowing })
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // Opening and dismissing the sheet leaves the server's allowance at 2.
        assertEquals(2, server.downloadNums())
        // init.json's user may download twice: each download checks once and uses one
        repeat(2) { left ->
            downloadFromSheet(activity)
            awaitStarted(activity, server.url() + "media/4/1.m3u8")
            assertEquals(1 - left, server.downloadNums())
            ShadowDialog.getLatestDialog().dismiss()
        }
        // used up: the gate offers the reward for init's unlock count
        downloadFromSheet(activity)
        waitFor { ShadowDialog.getLatestDialog() is LongDramaDownloadAdDialog }
        // The message names the unlock count of 2 that the reward would add.
        assertEquals(activity.getString(R.string.long_download_ad_watch_message, 2),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_long_download_ad_message).text.toString())
    }

    @Test
    fun anEpisodePlaysToItsEndAndTheNextStarts() {
        val activity = open(5)
        waitFor { text(activity, R.id.tv_long_title) == "Salt Road" }
        val player = activity.findViewById<LongDramaPlayerControllerView>(R.id.ldv_long_player).controller.player
        // With no current item, uri is null and toString gives "null", which matches no URL.
        fun playing() = player.currentMediaItem?.localConfiguration?.uri.toString()
        // the player's clock is the looper's: let it run
        fun running(done: () -> Boolean) = waitFor(20_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); done() }
        // the first load shows its animation until the episode is ready
        waitFor { activity.findViewById<LottieAnimationView>(R.id.lav_first_load).composition?.bounds?.width() == 80 }
        // The first episode must really play, with a duration over 4000 ms. The second condition
        // then holds only once playback has moved on to episode 2.
        running { playing() == server.url() + "media/5/1.m3u8" && player.isPlaying && player.duration > 4000 }
        running { playing() == server.url() + "media/5/2.m3u8" && player.isPlaying }
    }

    @Test
    fun feedbackReachesTheServerAndShowsSuccess() {
        val activity = open(4)
        waitFor { text(activity, R.id.tv_long_title) == "Harbor Lights" }
        activity.findViewById<View>(R.id.tv_long_feedback).performClick()
        waitFor { toasts().contains(activity.getString(R.string.text_feedback_submit_success)) }
        assertFalse(toasts().contains(activity.getString(R.string.text_feedback_submit_fail)))
        // Exactly one feedback reached the server, and it carries vod_id "4".
        assertEquals("4", server.feedback().single()["vod_id"])
    }

    @Test
    fun switchingTheFixedRatiosSettlesAtEachRatiosSize() {
        val activity = open(4)
        waitFor { text(activity, R.id.tv_long_title) == "Harbor Lights" }
        val surface = activity.findViewById<android.view.ViewGroup>(R.id.fl_player_surface)
        // The list switches 16:9, then 4:3, then back to 16:9, so returning to a ratio that was
        // already used is checked too.
        for ((id, ratio) in listOf(R.id.tv_scale_16_9 to 16f / 9f, R.id.tv_scale_4_3 to 4f / 3f, R.id.tv_scale_16_9 to 16f / 9f)) {
            activity.findViewById<View>(R.id.iv_video_more).performClick()
            activity.findViewById<View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val video = surface.getChildAt(0)
            // tall means the full width would overflow the surface, so height limits the video.
            // For example, on a 1080x600 surface at 16:9, 1080/1.78 ≈ 607 > 600, which gives
            // 1066x600. At 4:3, 1080/1.33 = 810 > 600, which gives 800x600.
            val tall = (surface.width / ratio).toInt() > surface.height
            assertEquals(if (tall) (surface.height * ratio).toInt() else surface.width, video.width)
            assertEquals(if (tall) surface.height else (surface.width / ratio).toInt(), video.height)
        }
    }

    @Test
    fun aGrantedDownloadIsListedAndCompletesFromTheServersMedia() {
        val activity = open(5)
        waitFor { text(activity, R.id.tv_long_title) == "Salt Road" }
        val sheet = downloadFromSheet(activity)
        val url = server.url() + "media/5/1.m3u8"
        val cache = VideoCacheManager.getInstance(activity)
        // This time the wait is for the download to finish, not just to be registered. Finishing
        // it stores a count of 1 under download_kan_num.
        waitFor { cache.isDownloaded(url) }
        assertEquals(1, SPUtils.getInstance().getInt("download_kan_num"))

        sheet.findViewById<View>(R.id.ll_cache_look)!!.performClick()
        // The downloads screen is built from the intent that the cache-look tap started, because
        // Robolectric does not launch it on its own.
        val downloads = Robolectric.buildActivity(DownloadActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val list = downloads.findViewById<RecyclerView>(R.id.recycler_view)
        // The list is measured and laid out again on each poll so that rows rebound with new
        // progress are read.
        waitFor {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            list.getChildAt(0)?.findViewById<TextView>(R.id.tv_progress)?.text.toString() == "100%"
        }
        assertEquals("Salt Road EP1", list.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(cache.isDownloadCompleted(url))
        // The finished download is removed so no entry is left in the shared cache.
        cache.removeDownload(url)
    }

    @Test
    fun aFailedPreRollShowsTheAdPromptAndSharingPlaysTheEpisode() {
        // noFill is set before open, so every ad load in this test fails.
        AdLoader.noFill = true
        val activity = open(5)
        waitFor { text(activity, R.id.tv_long_title) == "Salt Road" }
        val player = activity.findViewById<LongDramaPlayerControllerView>(R.id.ldv_long_player)
        // with the ad config loaded, the first episode is picked again: its pre-roll fails
        val episodes = activity.findViewById<RecyclerView>(R.id.rv_long_episodes)
        episodes.measure(0, 0)
        episodes.layout(0, 0, 1080, 200)
        episodes.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Once the pre-roll has failed, the prompt is visible and the player holds no media item.
        waitFor { player.isAdPromptVisible() }
        assertEquals(null, player.controller.player.currentMediaItem)

        // Sharing opens a chooser with the share text, hides the prompt and loads episode 1 into
        // the player.
        activity.findViewById<View>(R.id.btn_ad_prompt_share).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Watch short dramas with me", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        assertFalse(player.isAdPromptVisible())
        assertEquals(server.url() + "media/5/1.m3u8", player.controller.player.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
