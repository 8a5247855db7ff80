/*
 * Tests the two download sheets of the short-drama player, the episode grid and the single-movie
 * sheet, on a HomeActivity that Robolectric starts for each test. Episodes point at a closed
 * loopback port, so a download the sheet accepts is recorded by the shared VideoCacheManager but
 * never fetches anything. setUp writes the daily allowance, today's used count, the charge mode
 * and the saved user. Each test then changes one of these, taps a cell or button, and checks
 * cache.isDownloaded per episode, the two counters and which screen was started.
 */
package com.jalrilio.duanju.ui.home.dialog

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.http.api.UserInfoBean
import com.jalrilio.duanju.other.AppUtils
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.activity.VipActivity
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.ui.home.cache.ui.download.DownloadActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.InetAddress
import java.net.ServerSocket

/** The download sheets of the short-drama player: their checks in order, the counters they keep and where they lead. */
@RunWith(RobolectricTestRunner::class)
class DownloadSheetsTest {

    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
    private val activity = home.get()
    private val cache = VideoCacheManager.getInstance(activity)
    // downloads go to a closed loopback port: they fail in the background and stay listed
    private val base = "http://127.0.0.1:" + ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort } + "/" + System.nanoTime()
    private val drama = VodItemBean().apply { id = 9; vod_name = "Drama"; vod_type = 0 }

    @Before
    fun setUp() {
        // The day reset runs first, then each value is set outright: 5 downloads a day, 0 used
        // today, charge_app_type 0 and a non-VIP guest with one download left.
        AppUtils.resetDownloadKanIfNewDay()
        // download_num is stored as a string, while download_kan_num is stored as an int.
        SPUtils.getInstance().put("download_num", "5")
        SPUtils.getInstance().put("download_kan_num", 0)
        SPUtils.getInstance().put("charge_app_type", 0)
        user(vip = 0, downloads = 1)
    }

    @After
    fun tearDown() {
        // a request of the start still retrying would answer into a later test: a destroyed screen drops it
        home.destroy()
    }

    /**
     * Saving replaces the stored user, so a test can switch the VIP flag or the quota between
     * taps.
     */
    private fun user(vip: Int, downloads: Int) =
        MineSpUtils.saveObject(UserInfoBean().apply { nickname = "guest"; is_vip = vip; download_nums = downloads })

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each argument is one episode's locked flag: episodes(0, 1) gives orders 1 and 2 with ids 900
     * and 901, and the second one is locked.
     */
    private fun episodes(vararg locked: Int) = locked.mapIndexed { i, l ->
        VodCollectionBean().apply { id = 900 + i; vod_id = 9; collection_order = i + 1; is_locked = l; m3u8_url = "$base/${i + 1}.m3u8" }
    }

    private fun tap(grid: RecyclerView, position: Int) {
        // Clears the last clicked view id before each cell is clicked, as the tests do before
        // every button click.
        ButtonClickUtils.lastViewId = 0
        grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.tv_set_num).performClick()
    }

    /**
     * One flag per episode, in list order, taken from the cache by the episode's URL.
     */
    private fun downloaded(list: List<VodCollectionBean>) = list.map { cache.isDownloaded(it.m3u8_url) }

    @Test
    fun episodeDownloadPassesLockNetworkUserQuotaAndDailyLimitInTurn() {
        val list = episodes(0, 1, 0, 0)
        val sheet = HomeVodDownloadSetNumDialog(activity, activity, drama, list, 0, cache)
        sheet.show()
        idle()
        val grid = sheet.findViewById<RecyclerView>(R.id.rv_list)!!
        // The label shows the range from the first to the last episode order, here 1 to 4.
        assertEquals(activity.getString(R.string.text_download_all_button) + "（1-4）", sheet.findViewById<TextView>(R.id.tv_download_all)!!.text.toString())

        // Tapping EP2 downloads nothing because it is locked. Tapping EP1 then downloads it, adds
        // 1 to today's count and takes the user's quota from 1 to 0.
        tap(grid, 1)
        tap(grid, 0)
        assertEquals(listOf(true, false, false, false), downloaded(list))
        assertEquals(1, SPUtils.getInstance().getInt("download_kan_num"))
        assertEquals(0, MineSpUtils.getUserInfo()!!.download_nums)
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.iv_is_download).visibility)

        // the user's own quota is used up
        tap(grid, 2)
        user(vip = 0, downloads = 5)
        // today's allowance is used up
        SPUtils.getInstance().put("download_num", "1")
        tap(grid, 2)
        SPUtils.getInstance().put("download_num", "5")
        // no network
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        tap(grid, 2)
        // None of the three refused taps changed a flag or today's count.
        assertEquals(listOf(true, false, false, false), downloaded(list))
        assertEquals(1, SPUtils.getInstance().getInt("download_kan_num"))

        // a VIP downloads past the user quota
        shadowOf(connectivity).setActiveNetworkInfo(online)
        user(vip = 1, downloads = 0)
        // The VIP gets EP3 while holding a quota of 0, and the quota stays at 0.
        tap(grid, 2)
        assertEquals(listOf(true, false, true, false), downloaded(list))
        assertEquals(0, MineSpUtils.getUserInfo()!!.download_nums)
    }

    @Test
    fun downloadAllIsForVipAndStopsAtTheDailyLimit() {
        val list = episodes(0, 1, 0, 0)
        val sheet = HomeVodDownloadSetNumDialog(activity, activity, drama, list, 0, cache)
        sheet.show()
        idle()
        sheet.findViewById<View>(R.id.ll_download_all)!!.performClick()
        // A non-VIP user is sent to the VIP page, and the sheet closes.
        assertEquals(VipActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(sheet.isShowing)

        user(vip = 1, downloads = 0)
        SPUtils.getInstance().put("download_num", "2")
        sheet.show()
        idle()
        sheet.findViewById<View>(R.id.ll_download_all)!!.performClick()
        idle()
        // Confirms the dialog that download-all opens.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ui_confirm).performClick()
        idle()
        // the locked episode is skipped, the limit of two stops the last one
        assertEquals(listOf(true, false, true, false), downloaded(list))
        assertEquals(2, SPUtils.getInstance().getInt("download_kan_num"))
    }

    @Test
    fun cacheLookOpensDownloadsOrTheVipPageWhenTheAppCharges() {
        val sheet = HomeVodDownloadSetNumDialog(activity, activity, drama, episodes(0), 0, cache)
        sheet.show()
        idle()
        sheet.findViewById<View>(R.id.ll_cache_look)!!.performClick()
        // With charge_app_type 0, the cache button opens the download list.
        assertEquals(DownloadActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        SPUtils.getInstance().put("charge_app_type", 1)
        val single = HomeVodSingleDownloadDialog(activity, activity, drama, episodes(0)[0], cache)
        single.show()
        idle()
        single.findViewById<View>(R.id.ll_cache_look)!!.performClick()
        // With charge_app_type 1, the same button on the single-movie sheet opens the VIP page.
        assertEquals(VipActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun singleMovieShowsItsStateAndDownloadsOnce() {
        val locked = episodes(1)[0]
        val lockedSheet = HomeVodSingleDownloadDialog(activity, activity, drama, locked, cache)
        lockedSheet.show()
        idle()
        val lockIcon = lockedSheet.findViewById<ImageView>(R.id.iv_single_movie_download_status)!!
        // For a locked movie, the status icon is visible before any download, and tapping the
        // button downloads nothing.
        assertEquals(View.VISIBLE, lockIcon.visibility)
        ButtonClickUtils.lastViewId = 0
        lockedSheet.findViewById<View>(R.id.ll_single_movie_download)!!.performClick()
        assertFalse(cache.isDownloaded(locked.m3u8_url))
        lockedSheet.dismiss()

        val movie = episodes(0)[0]
        val sheet = HomeVodSingleDownloadDialog(activity, activity, drama, movie, cache)
        sheet.show()
        idle()
        assertEquals("Drama", sheet.findViewById<TextView>(R.id.tv_single_movie_name)!!.text.toString())
        // For a free movie, the status icon starts hidden. It becomes visible once the download is
        // added, and the counters move as they do for one grid episode.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.iv_single_movie_download_status)!!.visibility)
        ButtonClickUtils.lastViewId = 0
        sheet.findViewById<View>(R.id.ll_single_movie_download)!!.performClick()
        assertTrue(cache.isDownloaded(movie.m3u8_url))
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.iv_single_movie_download_status)!!.visibility)
        assertEquals(1, SPUtils.getInstance().getInt("download_kan_num"))
        assertEquals(0, MineSpUtils.getUserInfo()!!.download_nums)
    }
}
