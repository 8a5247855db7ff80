/*
 * Sends the app's API requests through EasyHttp to DevServer on a free port and checks what the
 * listener hears. Each test starts the server and sets the "duanju.server" property. Afterwards,
 * stopDevServer cancels pending requests, stops the server and clears the property. Listeners are
 * Recorder subclasses that keep the event order, last result and last error, and each test idles
 * the main looper until "end" arrives. The last test swaps the server for a bare socket that
 * closes every connection it accepts and counts them.
 */
package com.jalrilio.duanju.http

import com.jalrilio.duanju.stopDevServer
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.jalrilio.duanju.R
import com.jalrilio.duanju.http.api.AdConfigApi
import com.jalrilio.duanju.http.api.BuyApi
import com.jalrilio.duanju.http.model.HttpData
import devserver.DevServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

/** Requests through the EasyHttp stand-in to the server stand-in, as the app's screens send them. */
@RunWith(RobolectricTestRunner::class)
class EasyHttpServerTest {

    /**
     * Started anew in setUp for each test and stopped in tearDown.
     */
    private lateinit var server: DevServer

    /** Records the listener's events in order; each use is an anonymous subclass so EasyHttp sees its type. */
    private open class Recorder<T> : OnHttpListener<T> {
        val events = mutableListOf<String>()
        /**
         * onHttpSuccess and onHttpFail keep what they got here, for the assertions made after
         * "end".
         */
        var result: T? = null
        var error: Throwable? = null
        override fun onHttpStart(api: IRequestApi) { events += "start" }
        override fun onHttpSuccess(result: T) { this.result = result; events += "success" }
        override fun onHttpFail(throwable: Throwable) { error = throwable; events += "fail" }
        override fun onHttpEnd(api: IRequestApi) { events += "end" }
    }

    @Before
    fun setUp() {
        server = DevServer.start(0, File("stubs/devserver/data"))
        System.setProperty("duanju.server", server.url())
    }

    @After
    fun tearDown() {
        stopDevServer(server)
    }

    /**
     * The shared helper, with a message that fails the test if no "end" arrives within its default
     * 10 seconds.
     */
    private fun waitFor(done: () -> Boolean) = com.jalrilio.duanju.waitFor(message = "no answer in time", done = done)

    @Test
    fun signedRequestReachesServerAndTypedResultReachesListener() {
        val recorder = object : Recorder<HttpData<AdConfigApi.Bean>>() {}
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(AdConfigApi()).request(recorder)
        // "end" is the last event of each request, so the full event list is in place once it
        // appears.
        waitFor { "end" in recorder.events }

        assertEquals(listOf("start", "success", "end"), recorder.events)
        // The typed result carries the server's data: the first entry of ad_position_5.
        assertEquals("interstitial-5", recorder.result!!.result.ad_position_5[0].sdk_ad_id)
        // The headers the server last received show that the signature and app id went out with
        // the request.
        val headers = server.lastHeaders()
        assertNotNull(headers["sign"])
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_id), headers["app_id"])
    }

    @Test
    fun codeOtherThanSuccessReachesOnHttpFail() {
        val recorder = object : Recorder<HttpData<BuyApi.Bean>>() {}
        // BuyApi with parameter 1 gets an answer whose code is not success, and that answer's
        // message becomes the error's message.
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(BuyApi().setParams(1)).request(recorder)
        waitFor { "end" in recorder.events }

        assertEquals(listOf("start", "fail", "end"), recorder.events)
        assertEquals("payment not completed", recorder.error!!.message)
    }

    @Test
    fun droppedConnectionIsRetriedThenReachesOnHttpFail() {
        // Loopback only, on a free port, with a backlog of 10.
        val socket = ServerSocket(0, 10, InetAddress.getLoopbackAddress())
        val accepted = AtomicInteger()
        thread(isDaemon = true) {
            try {
                // Each connection is closed on accept without a reply, so every try fails and is
                // counted.
                while (true) socket.accept().use { accepted.incrementAndGet() }
            } catch (e: IOException) {
                // closed by the test
            }
        }
        // Points the app at the socket instead of the server setUp started.
        System.setProperty("duanju.server", "http://127.0.0.1:${socket.localPort}/")
        val recorder = object : Recorder<HttpData<AdConfigApi.Bean>>() {}
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(AdConfigApi()).request(recorder)
        waitFor { "end" in recorder.events }
        // Closing the socket makes accept throw, which ends the thread's loop.
        socket.close()

        assertEquals(listOf("start", "fail", "end"), recorder.events)
        assertTrue(recorder.error is IOException)
        // The error's message is the app's network error string, not the socket's own.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_network_error), recorder.error!!.message)
        // the first try and the three retries the app configures
        assertEquals(4, accepted.get())
    }
}
