/*
 * Robolectric tests that start a local DevServer, open the long-drama detail for vod 4 and wait
 * until the user and the ad config are stored. The tests then drive LongDramaAdController and
 * DetailAdPoolManager directly and check the callbacks those report. setUp resets the static state
 * that outlives a test before building the activity: preferences, FunUtil's init flags and
 * AdLoader.noFill. tearDown puts noFill back and stops the server. setUser rewrites the stored
 * user, so one check can run for a VIP user and for a user with ad-free seconds. Pool collects a
 * manager's callbacks into counters and a list.
 */
package com.jalrilio.duanju.longvideo

import com.jalrilio.duanju.stopDevServer
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.longvideo.ad.AdException
import com.jalrilio.duanju.longvideo.ad.LongDramaAdController
import com.jalrilio.duanju.longvideo.ad.LongDramaAdSdkImpl
import com.jalrilio.duanju.longvideo.ad.NativeAdListener
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.ui.ad.DetailAdPoolManager
import com.wangxiong.sdk.view.AdLoader
import devserver.DevServer
import kotlinx.coroutines.launch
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
import java.io.File

/** In-player ad rules of the long drama and the short-drama detail ad pool, with ads from the SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
class LongDramaAdRulesTest {

    private lateinit var server: DevServer
    private lateinit var activity: LongDramaDetailActivity

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port; server.url() carries the real one and is
        // published through duanju.server before the activity is built.
        server = DevServer.start(0, File("stubs/devserver/data"))
        System.setProperty("duanju.server", server.url())
        // blankj keeps its SPUtils instances across tests: start from empty preferences
        SPUtils.getInstance().clear()
        // FunUtil's init guard and pending callbacks are static, so they are reset here for
        // requestInit below to run again in this test.
        FunUtil.initStarted = false
        FunUtil.initCallbacks.clear()
        // noFill is cleared first so that a test which left loads failing cannot affect this one.
        AdLoader.noFill = false
        val intent = Intent(RuntimeEnvironment.getApplication(), LongDramaDetailActivity::class.java).putExtra("vod_id", 4)
        activity = Robolectric.buildActivity(LongDramaDetailActivity::class.java, intent).setup().get()
        FunUtil.requestInit(activity, object : FunUtil.InitCallBack { override fun onResult(success: Boolean) {} })
        FunUtil.requestAdConfig(activity)
        // This polls for at most 10 s. Each pass runs the main looper and then sleeps 5 ms so the
        // network threads can answer. If the deadline passes, the loop just ends and the tests
        // fail later on a missing user or config.
        val end = System.currentTimeMillis() + 10_000
        while ((MineSpUtils.getUserInfo() == null || MineSpUtils.getAdConfig() == null) && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(5)
        }
    }

    @After
    fun tearDown() {
        AdLoader.noFill = false
        stopDevServer(server)
    }

    /**
     * Posted tasks on the paused main looper run only here; callbacks from loads and shows are
     * delivered through it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun setUser(vip: Int, adFreeSeconds: Int) {
        // The !! relies on setUp having stored a user; if it did not, this throws before any
        // assertion.
        MineSpUtils.saveUserInfo(MineSpUtils.getUserInfo()!!.apply { is_vip = vip; ad_free_seconds = adFreeSeconds })
    }

    /**
     * Each callback becomes one string, so a whole sequence can be checked with a single
     * assertEquals; errors carry both code and message.
     */
    private fun recorder(events: MutableList<String>) = object : NativeAdListener {
        override fun onAdLoaded(adView: View) { events += "loaded" }
        override fun onAdError(error: AdException) { events += "error ${error.code} ${error.message}" }
        override fun onAdShow() { events += "show" }
        override fun onAdClose() { events += "close" }
    }

    @Test
    fun longDramaAdsSkipVipAndAdFreeUsersAndCapNativeAds() {
        val controller = LongDramaAdController(activity, LongDramaAdSdkImpl(4) { 1 })
        val container = FrameLayout(activity)
        val events = mutableListOf<String>()

        controller.loadNativeAd(container, recorder(events))
        idle()
        // One idle is enough for the loaded ad to report loaded, show and close, in that order.
        assertEquals(listOf("loaded", "show", "close"), events)

        // a second native ad within 5 s of the last shown one is capped
        events.clear()
        controller.loadNativeAd(container, recorder(events))
        // No idle is needed before this check because the cap error is reported synchronously. It
        // shares code 1004 with the VIP refusal below, so only the message tells them apart.
        assertEquals(listOf("error 1004 Native ad frequency capped"), events)

        // the pre-roll suspends until the reward arrives
        var preRoll: Boolean? = null
        var shown = false
        // The coroutine completes only once the reward callback has run during idle, so preRoll
        // stays null until then.
        activity.lifecycleScope.launch { preRoll = controller.showPreRollAdSuspend { shown = true } }
        idle()
        assertTrue(shown)
        assertEquals(true, preRoll)

        // The two cases are VIP with no ad-free time and non-VIP with 120 ad-free seconds. Each
        // must make ads not required and refuse a native ad at once.
        for ((vip, adFree) in listOf(1 to 0, 0 to 120)) {
            setUser(vip, adFree)
            assertFalse(controller.isAdRequired())
            events.clear()
            controller.loadNativeAd(container, recorder(events))
            assertEquals(listOf("error 1004 User is VIP or in ad-free seconds"), events)
        }
    }

    /**
     * Each Pool has its own container and counters. started and ended count the manager's fourth
     * and fifth callbacks, and ready receives every PoolAd handed out.
     */
    private class Pool(activity: LongDramaDetailActivity, iconType: () -> Int) {
        val container = FrameLayout(activity)
        var started = 0
        var ended = 0
        val ready = mutableListOf<DetailAdPoolManager.PoolAd>()
        val manager = DetailAdPoolManager(activity, iconType, container, { started++ }, { ended++ }, { ready += it })
    }

    @Test
    fun adPoolShowsAfterTheConfiguredEpisodesAndRotatesTheType() {
        // The ad-free time is stored as a string; "0" keeps pool ads on, while the next test uses
        // "300" to turn them off.
        SPUtils.getInstance().put("user_ad_free_time", "0")
        val pool = Pool(activity) { 0 }

        // first entry of ad_free_conf: interstitial, prompt first, after 3 episodes
        pool.manager.preloadAd()
        // After one idle the pool holds an ad. Episodes 1 and 2 hand nothing out, and episode 3
        // moves the ad to ready and leaves the pool empty.
        idle()
        assertFalse(pool.manager.isPoolEmpty())
        pool.manager.onEpisodeWatched(1)
        pool.manager.onEpisodeWatched(2)
        assertTrue(pool.ready.isEmpty())
        pool.manager.onEpisodeWatched(3)
        assertEquals(1, pool.ready.size)
        assertTrue(pool.manager.isPoolEmpty())
        pool.ready[0].show()
        idle()
        // Showing the handed-out ad reports its end once, through the ended counter.
        assertEquals(1, pool.ended)

        // second entry: native, shown straight away after 2 episodes
        pool.manager.preloadAd()
        // Counting from the last show at episode 3, episode 4 is one episode and episode 5 is two.
        // The native ad is then put straight into the container, with no PoolAd handed out.
        idle()
        pool.manager.onEpisodeWatched(4)
        assertEquals(0, pool.started)
        pool.manager.onEpisodeWatched(5)
        assertEquals(1, pool.started)
        assertEquals(View.VISIBLE, pool.container.visibility)
        assertEquals(1, pool.container.childCount)
    }

    @Test
    fun adPoolLoadsNothingWhenAdsAreOffAndStopsAfterThreeFailures() {
        // With 300 ad-free seconds stored, preloadAd starts no load at all.
        SPUtils.getInstance().put("user_ad_free_time", "300")
        val pool = Pool(activity) { 0 }
        pool.manager.preloadAd()
        assertFalse(pool.manager.isLoading())
        SPUtils.getInstance().put("user_ad_free_time", "0")

        // A manager whose iconType returns 3 also starts no load.
        Pool(activity) { 3 }.manager.apply {
            preloadAd()
            assertFalse(isLoading())
        }
        for ((vip, adFree) in listOf(1 to 0, 0 to 120)) {
            setUser(vip, adFree)
            pool.manager.preloadAd()
            assertFalse(pool.manager.isLoading())
        }
        setUser(0, 0)
        // charge_app_type 1 also blocks loading, and it is set back to 0 so the failure count
        // below starts clean.
        SPUtils.getInstance().put("charge_app_type", 1)
        pool.manager.preloadAd()
        assertFalse(pool.manager.isLoading())
        SPUtils.getInstance().put("charge_app_type", 0)

        // three failed loads trip the breaker until an episode change finds the pool empty
        AdLoader.noFill = true
        // Each of the three preloads starts a load, and that load fails during idle.
        repeat(3) {
            pool.manager.preloadAd()
            assertTrue(pool.manager.isLoading())
            idle()
        }
        AdLoader.noFill = false
        // Even with fills back, a fourth preload is refused after three failures.
        pool.manager.preloadAd()
        assertFalse(pool.manager.isLoading())
        // With the pool empty, an episode change lets the next preload load again, and this time
        // it fills the pool.
        pool.manager.onEpisodeWatched(1)
        pool.manager.preloadAd()
        assertTrue(pool.manager.isLoading())
        idle()
        assertFalse(pool.manager.isPoolEmpty())
    }
}
