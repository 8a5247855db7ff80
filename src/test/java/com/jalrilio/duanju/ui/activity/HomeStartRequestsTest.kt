/*
 * Drives HomeActivity's start against a local DevServer and checks what the start leaves behind.
 * That includes the stored user info, ad config and preferences, the session token in the HTTP
 * headers, the notice dialog, the once-per-launch dialogs across a recreate, init's failure and
 * retry path, and click reporting. setUp starts a fresh server for each test and tearDown stops
 * it. Tests that change the duanju.server property or replace the server do so before sending the
 * requests they mean to redirect. Requests answer later, so assertions wait on visible state
 * through waitFor instead of draining the looper once.
 */
package com.jalrilio.duanju.ui.activity

import com.jalrilio.duanju.editedData
import com.jalrilio.duanju.currentPagePlayer
import com.jalrilio.duanju.startDevServer
import com.jalrilio.duanju.stopDevServer
import com.jalrilio.duanju.waitFor
import com.blankj.utilcode.util.SPUtils
import com.hjq.http.EasyConfig
import androidx.recyclerview.widget.RecyclerView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.GaidUtils
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.SPKey
import com.jalrilio.duanju.ui.home.dialog.LongDramaUnlockedDialog
import com.jalrilio.duanju.ui.dialog.GuanNoticeDg
import android.content.Intent
import android.view.View
import android.widget.TextView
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
import java.net.InetAddress
import java.net.ServerSocket
import android.content.ContextWrapper
import androidx.viewpager2.widget.ViewPager2
import com.jalrilio.duanju.ui.home.dialog.NewbieRecommendDialog
import java.net.Socket
import java.net.URI
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

/** The app's start loads init and ad config from the server stand-in and stores them where the app reads them; its clicks are reported. */
@RunWith(RobolectricTestRunner::class)
class HomeStartRequestsTest {

    /**
     * The withNoP2pConfig test reassigns this, so tearDown always stops whichever server is
     * current.
     */
    private lateinit var server: DevServer

    @Before
    fun setUp() {
        server = startDevServer()
    }

    @After
    fun tearDown() {
        stopDevServer(server)
    }


    @Test
    fun startStoresUserSettingsAndAdPositions() {
        // what Play services would give for the advertising id
        GaidUtils.cachedGaid = "gaid-test"
        // setup() runs create, start and resume, and that sends the start's requests; their
        // answers arrive later, hence the wait below.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Both stored values are read by the checks below, so the wait covers each of them.
        waitFor { MineSpUtils.getUserInfo() != null && MineSpUtils.getAdConfig() != null }
        // The cached advertising id is cleared only after the start has read it, so the stored
        // gaid checked next must have been written by this start.
        GaidUtils.clearCache()
        assertEquals("gaid-test", SPUtils.getInstance().getString("gaid"))

        val user = MineSpUtils.getUserInfo()!!
        assertEquals("guest1001", user.nickname)
        assertEquals(0, user.is_vip)
        assertEquals("reward-13", MineSpUtils.getAdConfig()!!.ad_position_13[0].sdk_ad_id)
        // Only ad_pause_popup is compared, one entry per ad-free config in the server data, in
        // order.
        assertEquals(listOf(1, 0), MineSpUtils.getAdFreeConfigs().map { it.ad_pause_popup })
        assertEquals(0, SPUtils.getInstance().getInt("charge_app_type", -1))
        assertEquals("60", SPUtils.getInstance().getString("user_ad_free_time"))
        assertEquals(30, SPUtils.getInstance().getInt("give_coin"))
        // the token the server handed out goes with every later request
        val token = SPUtils.getInstance().getString("token")
        assertTrue(token.startsWith("dev-"))
        assertEquals(token, EasyConfig.getInstance().headers.get("token"))

        // the ad config's notice position shows; its button opens its link, its close icon closes it
        waitFor { ShadowDialog.getShownDialogs().any { it is GuanNoticeDg } }
        // single() also fails if the start showed the notice more than once.
        val notice = ShadowDialog.getShownDialogs().filterIsInstance<GuanNoticeDg>().single()
        assertEquals("Notice", notice.findViewById<TextView>(R.id.tv_title).text.toString())
        notice.findViewById<View>(R.id.tv_btn).performClick()
        // nextStartedActivity pops the intent the shadow recorded, so this is the view intent the
        // button fired.
        assertEquals("https://example.com/notice", shadowOf(activity).nextStartedActivity.dataString)
        notice.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(notice.isShowing)
    }

    @Test
    fun aRecreatedHomeScreenCountsNoLaunchAndTheMoviesTipShowsOncePerTip() {
        // Empty preferences make this start count as the first launch, so both the notice and the
        // movies tip are due.
        SPUtils.getInstance().clear()
        // getShownDialogs keeps dismissed dialogs too, so counts only grow; a second notice makes
        // the count 2, not 1.
        fun shown(type: Class<*>) = ShadowDialog.getShownDialogs().count { type.isInstance(it) }
        // The token is removed before each new start, so a non-empty token means that start's init
        // has answered.
        fun initAnswered() = SPUtils.getInstance().getString("token").isNotEmpty()
        val first = Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitFor { shown(GuanNoticeDg::class.java) == 1 && shown(LongDramaUnlockedDialog::class.java) == 1 }

        // a rotation: the re-created screen's init answers, with no launch counted and no dialog shown again
        SPUtils.getInstance().remove("token")
        // recreate destroys the screen and builds a new one, as a rotation would.
        first.recreate()
        waitFor { initAnswered() }
        // the next start counts a launch and shows the notice, but not the movies tip already shown
        SPUtils.getInstance().remove("token")
        val next = Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitFor { initAnswered() && shown(GuanNoticeDg::class.java) == 2 }
        assertEquals(1, shown(LongDramaUnlockedDialog::class.java))
        // The first start and the next one give 2; if the recreate counted a launch this would
        // read 3.
        assertEquals(2, SPUtils.getInstance().getInt(SPKey.LAUNCH_COUNT))
        first.destroy()
        next.destroy()
    }

    @Test
    fun aFirstStartReCreatedWhileInitIsUnderWayOpensTheCarouselAndTheTipOnTheNewScreenOnly() {
        SPUtils.getInstance().clear()
        // the server's answers wait until the rotation has re-created the screen
        val open = CountDownLatch(1)
        // A proxy on a free loopback port accepts connections at once but forwards nothing until
        // open is counted down, so the first screen's init stays unanswered through the recreate.
        val held = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        thread(isDaemon = true) {
            // After held is closed, accept throws; runCatching swallows that, and the loop
            // condition then ends the thread.
            while (!held.isClosed) runCatching {
                val client = held.accept()
                thread(isDaemon = true) {
                    open.await()
                    // Each client gets its own connection to the real server, and two copy loops
                    // move bytes in both directions until a side closes.
                    val upstream = Socket(InetAddress.getLoopbackAddress(), URI(server.url()).port)
                    thread(isDaemon = true) { runCatching { upstream.getInputStream().copyTo(client.getOutputStream()) } }
                    runCatching { client.getInputStream().copyTo(upstream.getOutputStream()) }
                }
            }
        }
        System.setProperty("duanju.server", "http://127.0.0.1:${held.localPort}/")
        val first = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val destroyed = first.get()
        // The recreate waits for initStarted, so the request is already in flight from the first
        // screen.
        waitFor { FunUtil.initStarted }
        // destroyed keeps the first screen and alive is the new one, so the dialogs can be sorted
        // by owner below.
        val alive = first.recreate().get()
        // Releasing the latch only after the recreate lets the held answers reach the app once
        // only the new screen is alive.
        open.countDown()

        // Each dialog's context wraps the screen it was built on, so comparing baseContext by
        // identity tells which screen owns it.
        fun shownOn(activity: HomeActivity) = ShadowDialog.getShownDialogs().filter { (it.context as ContextWrapper).baseContext === activity }
        waitFor { shownOn(alive).any { it is NewbieRecommendDialog } && shownOn(alive).any { it is LongDramaUnlockedDialog } }
        assertTrue(shownOn(destroyed).none { it is NewbieRecommendDialog || it is LongDramaUnlockedDialog })
        first.destroy()
        held.close()
    }

    @Test
    fun withNoP2pConfigTheFirstStartsCarouselPlaysItsCurrentDrama() {
        // an edited copy of the shipped data: init gives no p2p_config
        val data = editedData("init.json") { it.remove("p2p_config") }
        // The replacement server serves the edited data, and reassigning server lets tearDown stop
        // it.
        server.stop()
        server = startDevServer(data)
        SPUtils.getInstance().clear()
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Matching the dialog's activity to this controller ignores any carousel from an earlier
        // screen in the same run.
        fun carousel() = ShadowDialog.getShownDialogs().filterIsInstance<NewbieRecommendDialog>().firstOrNull { it.activity == controller.get() }
        waitFor { carousel() != null }
        val pager = carousel()!!.findViewById<ViewPager2>(R.id.viewPager2)!!
        fun player() = currentPagePlayer(pager)
        waitFor { player()?.playWhenReady == true }
        // The expected media URL is resolved against the replacement server's own root.
        assertEquals(server.url() + "media/1/1.m3u8", player()!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        carousel()!!.dismiss()
        controller.destroy()
        // The edited data copy is removed so it does not outlive the test.
        data.deleteRecursively()
    }

    @Test
    fun inviteScreenShowsTheInvitedCountAndSharesTheLink() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { MineSpUtils.getUserInfo() != null }
        // Under Robolectric, start only records the intent; the next line builds the invite screen
        // from it.
        InviteActivity.start(home)
        val invite = Robolectric.buildActivity(InviteActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals(invite.getString(R.string.invite_invited_num, 2), invite.findViewById<TextView>(R.id.tv_invited_num).text.toString())
        invite.findViewById<View>(R.id.apb_invite).performClick()
        // The share goes through a chooser, and its EXTRA_INTENT carries the send intent with the
        // text.
        val shared = shadowOf(invite).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Watch short dramas with me https://example.com/invite?inviter_id=1001", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun failedInitAnswersWaitingCallersAndLetsALaterCallRetry() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { MineSpUtils.getUserInfo() != null }
        // Binding and at once closing a socket yields a loopback port with nothing listening, so
        // the request fails quickly.
        val closed = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        System.setProperty("duanju.server", "http://127.0.0.1:$closed/")
        // Clearing the flag set by the start makes this call send a request of its own.
        FunUtil.initStarted = false
        val answers = mutableListOf<Boolean>()
        val caller = object : FunUtil.InitCallBack { override fun onResult(success: Boolean) { answers += success } }

        FunUtil.requestInit(activity, caller)
        waitFor { answers.isNotEmpty() }
        assertEquals(listOf(false), answers)
        // After a failure the flag is false again, which is what lets the call below retry.
        assertFalse(FunUtil.initStarted)

        System.setProperty("duanju.server", server.url())
        FunUtil.requestInit(activity, caller)
        waitFor { answers.size == 2 }
        // The second call, now pointed at the live server, answers true; the first answer stays
        // false.
        assertEquals(listOf(false, true), answers)
    }

    @Test
    fun bottomBarTapIsReportedToTheServer() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val bar: RecyclerView = activity.findViewById(R.id.rv_home_navigation)
        // Index 2 is the task tab, so the reported vod_name must be that tab's label.
        bar.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor { server.stats().any { it["tj_code"] == "click" } }

        val click = server.stats().first { it["tj_code"] == "click" }
        assertEquals(activity.getString(R.string.home_nav_task), click["vod_name"])
    }
}
