package com.jalrilio.duanju.ui.activity

import com.jalrilio.duanju.waitFor
import com.blankj.utilcode.util.SPUtils
import com.hjq.http.EasyConfig
import androidx.recyclerview.widget.RecyclerView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MineSpUtils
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
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket

/** The app's start loads init and ad config from the server stand-in and stores them where the app reads them; its clicks are reported. */
@RunWith(RobolectricTestRunner::class)
class HomeStartRequestsTest {

    private lateinit var server: DevServer

    @Before
    fun setUp() {
        server = DevServer.start(0, File("stubs/devserver/data"))
        System.setProperty("duanju.server", server.url())
        // FunUtil is an object: a start in an earlier test may have left its init state behind
        FunUtil.initStarted = false
        FunUtil.initCallbacks.clear()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("duanju.server")
    }


    @Test
    fun startStoresUserSettingsAndAdPositions() {
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitFor { MineSpUtils.getUserInfo() != null && MineSpUtils.getAdConfig() != null }

        val user = MineSpUtils.getUserInfo()!!
        assertEquals("guest1001", user.nickname)
        assertEquals(0, user.is_vip)
        assertEquals("reward-13", MineSpUtils.getAdConfig()!!.ad_position_13[0].sdk_ad_id)
        assertEquals(listOf(1, 0), MineSpUtils.getAdFreeConfigs().map { it.ad_pause_popup })
        assertEquals(0, SPUtils.getInstance().getInt("charge_app_type", -1))
        assertEquals("60", SPUtils.getInstance().getString("user_ad_free_time"))
        assertEquals(30, SPUtils.getInstance().getInt("give_coin"))
        // the token the server handed out goes with every later request
        val token = SPUtils.getInstance().getString("token")
        assertTrue(token.startsWith("dev-"))
        assertEquals(token, EasyConfig.getInstance().headers.get("token"))
    }

    @Test
    fun failedInitAnswersWaitingCallersAndLetsALaterCallRetry() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { MineSpUtils.getUserInfo() != null }
        val closed = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        System.setProperty("duanju.server", "http://127.0.0.1:$closed/")
        FunUtil.initStarted = false
        val answers = mutableListOf<Boolean>()
        val caller = object : FunUtil.InitCallBack { override fun onResult(success: Boolean) { answers += success } }

        FunUtil.requestInit(activity, caller)
        waitFor { answers.isNotEmpty() }
        assertEquals(listOf(false), answers)
        assertFalse(FunUtil.initStarted)

        System.setProperty("duanju.server", server.url())
        FunUtil.requestInit(activity, caller)
        waitFor { answers.size == 2 }
        assertEquals(listOf(false, true), answers)
    }

    @Test
    fun bottomBarTapIsReportedToTheServer() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val bar: RecyclerView = activity.findViewById(R.id.rv_home_navigation)
        bar.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor { server.stats().any { it["tj_code"] == "click" } }

        val click = server.stats().first { it["tj_code"] == "click" }
        assertEquals(activity.getString(R.string.home_nav_task), click["vod_name"])
    }
}
