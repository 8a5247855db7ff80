package com.jalrilio.duanju.ui.home.cache

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.ui.home.cache.ui.download.DownloadActivity
import com.jalrilio.duanju.waitFor
import devserver.DevServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The download list follows an HLS episode's download while it runs. */
@RunWith(RobolectricTestRunner::class)
class DownloadProgressTest {

    private lateinit var server: DevServer

    @Before
    fun setUp() {
        server = DevServer.start(0, File("stubs/devserver/data"))
    }

    @After
    fun tearDown() {
        server.stop()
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
