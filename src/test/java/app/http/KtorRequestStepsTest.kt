/*
 * Sends one Ktor request through the request step functions to a JDK HttpServer on a free local
 * port. The server logs each request's method and URI in a synchronized list and answers 200 with
 * "ok". The first test runs the builder through the builder steps, then the URL steps, then the
 * statement executor bridged into a coroutine, and checks that the server saw the request
 * unchanged. The second checks that the lazy initializers return a new object on each call.
 */
package app.http

import com.moloco.sdk.acm.http.HttpClientFactory
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.utils.io.ByteChannel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import java.net.InetSocketAddress
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class KtorRequestStepsTest {
    private lateinit var server: HttpServer
    private val seen = mutableListOf<String>()

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which is read back from server.address when the
        // URL is built.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            synchronized(seen) { seen += exchange.requestMethod + " " + exchange.requestURI }
            val body = "ok".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun defaultBlocksLeaveTheRequestAsBuiltAndItIsExecuted() {
        val blocks = listOf(
            RequestStepOne(), RequestStepFive(), RequestStepSix(), RequestStepSeven(), RequestStepEight(),
            RequestStepNine(), RequestStepTen(), RequestStepEleven(), RequestStepTwelve(), RequestStepThirteen(),
            RequestStepFourteen(), RequestStepFifteen(), RequestStepSixteen(), RequestStepSeventeen(),
            RequestStepEighteen(), RequestStepNineteen()
        )
        val client = HttpClientFactory().invoke() as HttpClient
        client.use {
            val builder = HttpRequestBuilder()
            builder.url("http://127.0.0.1:${server.address.port}/bid?slot=3")
            // Each step returns Unit and leaves the builder as it was, as the server log checked
            // below confirms.
            blocks.forEach { block -> assertSame(Unit, block.invoke(builder)) }
            UrlBuilderFunction().invoke(builder.url)
            RequestStepFour().invoke(builder.url)
            val response = runBlocking {
                // The executor gets the continuation and either returns the response at once or
                // resumes it later; runBlocking waits in both cases.
                val r = suspendCoroutineUninterceptedOrReturn<HttpResponse> { HttpStatementExecutor.execute(builder, client, it) }
                r.status.value to r.bodyAsText()
            }
            assertEquals(200 to "ok", response)
        }
        // Checked after use has closed the client: exactly one GET, with the path and query as
        // built.
        assertEquals(listOf("GET /bid?slot=3"), seen)
    }

    @Test
    fun lazyInitializersGiveFreshObjects() {
        val map = RequestStepTwo().invoke() as MutableMap<*, *>
        assertTrue(map.isEmpty())
        // Each call gives a new empty map, and each channel starts open for writing.
        assertNotSame(map, RequestStepTwo().invoke())
        val channel = RequestStepThree().invoke() as ByteChannel
        assertFalse(channel.isClosedForWrite)
        assertNotSame(channel, RequestStepThree().invoke())
    }
}
