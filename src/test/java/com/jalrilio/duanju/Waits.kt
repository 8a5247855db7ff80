package com.jalrilio.duanju

import android.os.Looper
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.hjq.http.EasyHttp
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.other.FunUtil
import devserver.DevServer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.nio.file.Files

/** Idles the main looper until [done] holds (requests to the server stand-in answer on other threads). */
fun waitFor(timeoutMs: Long = 10_000, message: String = "not done in time", done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    assertTrue(message, done())
}

/** Starts the server stand-in on a free port with [data], points the app at it and forgets the init state an earlier test left in FunUtil. */
fun startDevServer(data: File = File("stubs/devserver/data")): DevServer {
    val server = DevServer.start(0, data)
    System.setProperty("duanju.server", server.url())
    FunUtil.initStarted = false
    FunUtil.initCallbacks.clear()
    return server
}

/**
 * Cancels the app's requests still under way (their answers would reach a later test), then stops the server stand-in;
 * the P2P start is forgotten too (its relay served this server's media).
 */
fun stopDevServer(server: DevServer) {
    EasyHttp.cancel()
    AppApplication.disposable?.dispose()
    AppApplication.themeMode = 0
    AppApplication.foreground = false
    server.stop()
    System.clearProperty("duanju.server")
}

/** A copy of the shipped data in a temporary folder, with [edit] applied to the JSON of its [file]. */
fun editedData(file: String, edit: (JsonObject) -> Unit): File {
    val data = Files.createTempDirectory("data").toFile()
    File("stubs/devserver/data").copyRecursively(data)
    val json = File(data, file)
    json.writeText(JsonParser.parseString(json.readText()).asJsonObject.apply(edit).toString())
    return data
}

/** The player on the page of a carousel's [pager] that is shown, once that page is laid out. */
fun currentPagePlayer(pager: ViewPager2) = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)
    ?.itemView?.findViewById<PlayerView>(R.id.player_view)?.player
