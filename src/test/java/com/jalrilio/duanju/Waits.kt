package com.jalrilio.duanju

import android.os.Looper
import com.hjq.http.EasyHttp
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.other.FunUtil
import devserver.DevServer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Idles the main looper until [done] holds (requests to the server stand-in answer on other threads). */
fun waitFor(timeoutMs: Long = 10_000, message: String = "not done in time", done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    assertTrue(message, done())
}

/** Starts the server stand-in on a free port, points the app at it and forgets the init state an earlier test left in FunUtil. */
fun startDevServer(): DevServer {
    val server = DevServer.start(0, File("stubs/devserver/data"))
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
