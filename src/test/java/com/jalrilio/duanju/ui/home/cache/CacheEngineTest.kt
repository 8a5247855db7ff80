/*
 * Robolectric tests run the video cache classes against a local HttpServer on a free loopback
 * port. The server returns a fixed 2 MiB byte pattern and records one line per request in
 * requests. The path prefix decides whether Range is honoured, whether the whole body is sent and
 * whether the answer is delayed. The tests check how VideoPlayerManager reuses players, which
 * requests and file contents VideoPreCacheManager produces, and how VideoCacheManager throttles
 * progress, restores rows from the database, limits concurrent downloads and removes them. Each
 * test releases the managers or removes the downloads it created.
 */
package com.jalrilio.duanju.ui.home.cache

import com.jalrilio.duanju.ui.home.cache.cache3.CacheWriterProgressListener
import com.jalrilio.duanju.ui.home.cache.cache3.LoadDownloadsFromDatabase
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager.DownloadStatus
import com.jalrilio.duanju.ui.home.cache.cache3.VideoPlayerManager
import com.jalrilio.duanju.ui.home.cache.videocache.CacheCallback
import com.jalrilio.duanju.ui.home.cache.videocache.CustomFileNameGenerator
import com.jalrilio.duanju.ui.home.cache.videocache.VideoPreCacheManager
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/** The short drama's pooled players, the first-megabyte pre-cache and the media3 download engine pieces. */
@RunWith(RobolectricTestRunner::class)
class CacheEngineTest {

    /**
     * A new server is created for each test and stopped in tearDown.
     */
    private lateinit var http: HttpServer
    /**
     * Byte i is i mod 251. Since 251 does not divide 262144, each 256 KiB range starts at a
     * different point in the pattern, so bytes written at a wrong offset fail the comparison.
     */
    private val body = ByteArray(2 * 1024 * 1024) { (it % 251).toByte() }
    /**
     * Handlers run on the pool's threads while the test thread reads the list, so the list is
     * synchronized.
     */
    private val requests = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, and url() reads the port actually bound.
        http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // /range/* honours Range requests, /plain/* always sends the whole body, /slow/* holds the answer
        http.createContext("/") { ex ->
            val path = ex.requestURI.path
            // The line format is "METHOD path range", with "-" when there is no Range header. The
            // pre-cache assertions filter and split on this format.
            val range = ex.requestHeaders.getFirst("Range")
            requests += "${ex.requestMethod} $path ${range ?: "-"}"
            // A three-second delay keeps /slow downloads running while the test checks the active
            // and queued counts.
            if (path.startsWith("/slow")) Thread.sleep(3000)
            // Only /range paths advertise Accept-Ranges, so the pre-cache can tell the two kinds
            // of server apart.
            if (path.startsWith("/range")) ex.responseHeaders.add("Accept-Ranges", "bytes")
            var start = 0
            var end = body.size - 1
            if (range != null && path.startsWith("/range")) {
                // For example, "bytes=262144-524287" gives start 262144 and end 524287. The end is
                // capped at 2097151, the last byte of the body.
                val parts = range.removePrefix("bytes=").split("-")
                start = parts[0].toInt()
                end = parts[1].toInt().coerceAtMost(body.size - 1)
                ex.responseHeaders.add("Content-Range", "bytes $start-$end/${body.size}")
            }
            // For that range, len is 524287 − 262144 + 1 = 262144.
            val len = end - start + 1
            if (ex.requestMethod == "HEAD") {
                ex.responseHeaders.add("Content-Length", body.size.toString())
                // A length of -1 tells HttpServer to send no body. The full size is still reported
                // in Content-Length.
                ex.sendResponseHeaders(200, -1)
            } else {
                // The server answers 206 only for a ranged /range request. Everything else gets
                // 200 with the length of the bytes written.
                ex.sendResponseHeaders(if (range != null && path.startsWith("/range")) 206 else 200, len.toLong())
                // The write can fail when the client closes the connection before reading all the
                // bytes. runCatching keeps that failure out of the handler.
                runCatching { ex.responseBody.use { it.write(body, start, len) } }
            }
            ex.close()
        }
        // With no executor, handlers run on the server's dispatch thread, so one /slow request
        // would hold up every other request for three seconds.
        http.executor = Executors.newCachedThreadPool()
        http.start()
    }

    @After
    fun tearDown() {
        http.stop(0)
    }

    private fun url(path: String) = "http://127.0.0.1:${http.address.port}$path"

    /**
     * This wait uses a 15-second limit for network and download steps.
     */
    private fun waitFor(done: () -> Boolean) = com.jalrilio.duanju.waitFor(15_000, done = done)

    @Test
    fun preparePlayersReusesMatchingPlayersAndSwapsTheIdleOne() {
        // Obtained through getInstance and released with releaseAll at the end of the test.
        val manager = VideoPlayerManager.getInstance(RuntimeEnvironment.getApplication())
        val urls = mapOf(0 to url("/plain/0.mp4"), 1 to url("/plain/1.mp4"), 2 to url("/plain/2.mp4"))

        // With index 0 current, episode 0's player is set to play and episode 1's player is
        // prepared but paused.
        manager.preparePlayers(0, urls, false)
        val first = manager.getPlayer(0)!!
        val second = manager.getPlayer(1)!!
        assertTrue(first.playWhenReady)
        assertFalse(second.playWhenReady)
        assertEquals(urls[1], second.currentMediaItem!!.localConfiguration!!.uri.toString())

        // Moving to index 1 makes episode 1 play and pauses episode 0.
        manager.preparePlayers(1, urls, false)
        // the players already holding episodes 0 and 1 are kept; episode 2 gets a fresh player
        assertSame(first, manager.getPlayer(0))
        assertSame(second, manager.getPlayer(1))
        val third = manager.getPlayer(2)!!
        assertTrue(third !== first && third !== second)
        assertEquals(urls[2], third.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(second.playWhenReady)
        assertFalse(first.playWhenReady)
        manager.releaseAll()
    }

    /**
     * The latch opens on success, on failure or when the url is already cached, but only onSuccess
     * sets the size. The helper therefore returns -1 in the other two cases, and the assertion
     * fails if none of the callbacks comes within 20 seconds.
     */
    private fun preCache(manager: VideoPreCacheManager, url: String): Int {
        val latch = CountDownLatch(1)
        var size = -1
        manager.preCache(url, object : CacheCallback {
            override fun onSuccess(url: String, cachedSize: Int) { size = cachedSize; latch.countDown() }
            override fun onFailed(url: String, error: String) = latch.countDown()
            override fun onCached(url: String) = latch.countDown()
            override fun onProgress(url: String, progress: Int, total: Int) = Unit
        })
        assertTrue(latch.await(20, TimeUnit.SECONDS))
        return size
    }

    @Test
    fun preCacheTakesFourRangesOrOneCappedGetAndThenHandsOutTheProxyUrl() {
        val app = RuntimeEnvironment.getApplication()
        val manager = VideoPreCacheManager(app)
        val ranged = url("/range/a.mp4")
        val plain = url("/plain/b.mp4")
        // Before anything is cached, getProxyUrl returns the original url unchanged.
        assertEquals(ranged, manager.getProxyUrl(ranged))

        // Only the first MiB of the 2 MiB body is cached.
        assertEquals(1024 * 1024, preCache(manager, ranged))
        val rangeGets = requests.filter { it.startsWith("GET /range") }
        // The four 262144-byte ranges cover bytes 0 to 1048575. They are compared as a set because
        // the requests can arrive in any order, and the count check rules out repeats.
        assertEquals(
            setOf("bytes=0-262143", "bytes=262144-524287", "bytes=524288-786431", "bytes=786432-1048575"),
            rangeGets.map { it.substringAfterLast(' ') }.toSet()
        )
        assertEquals(4, rangeGets.size)

        // A server without range support gets one GET with no Range header, and still only 1 MiB
        // is kept.
        assertEquals(1024 * 1024, preCache(manager, plain))
        assertEquals(listOf("GET /plain/b.mp4 -"), requests.filter { it.startsWith("GET /plain") })

        // The test expects the partial file to be named by CustomFileNameGenerator(0) with a
        // ".download" suffix, inside video_precache under the external cache directory.
        val name = CustomFileNameGenerator(0).generate(ranged)
        val file = File(File(app.externalCacheDir, "video_precache"), "$name.download")
        // The file must hold exactly the first MiB, byte for byte.
        assertArrayEquals(body.copyOf(1024 * 1024), file.readBytes())
        // once cached, the player is handed the proxy's address instead of the CDN's
        val proxied = manager.getProxyUrl(ranged)
        assertNotEquals(ranged, proxied)
        // The url returned is the one the shared proxy gives for the original url.
        assertEquals(ProxyVideoCacheManager.getProxy(app).getProxyUrl(ranged), proxied)
        manager.release()
    }

    @Test
    fun downloadEngineThrottlesLoadsPausedResumesUpToTheLimitAndRemoves() {
        val cache = VideoCacheManager.getInstance(RuntimeEnvironment.getApplication())
        // Episodes become both the order text and the creation time.
        fun info(path: String, episode: Int) =
            VideoCacheManager.DownloadInfo(url = url(path), mName = "Red Vows", orderText = episode, createTime = episode.toLong())

        // progress: the first call sets the size, a second call within a second changes nothing
        val tracked = info("/plain/t.mp4", 1)
        cache.addDownload(tracked)
        // Each listener starts with a new Ref.LongRef.
        val listener = CacheWriterProgressListener(Ref.LongRef(), cache, tracked, tracked.url)
        // The arguments follow Media3's CacheWriter.ProgressListener: request length, bytes cached
        // and new bytes cached. Progress is 250 / 1000 = 0.25, and the total is 1000.
        listener.onProgress(1000L, 250L, 250L)
        assertEquals(0.25f, cache.downloadsState.value[tracked.url]!!.progress)
        assertEquals(1000L, cache.downloadsState.value[tracked.url]!!.totalBytes)
        // At 900 / 1000 the progress would be 0.9, but the call comes within a second of the
        // first, so the stored state keeps 0.25.
        listener.onProgress(1000L, 900L, 650L)
        assertEquals(0.25f, cache.downloadsState.value[tracked.url]!!.progress)
        cache.removeDownload(tracked.url)

        // rows left unfinished come back paused; finished rows stay finished
        val running = info("/slow/r.mp4", 2).copy(status = DownloadStatus.DOWNLOADING)
        // A finished row, marked COMPLETED with progress 1f.
        val done = info("/plain/d.mp4", 3).copy(status = DownloadStatus.COMPLETED, progress = 1f)
        cache.addDownload(running)
        cache.addDownload(done)
        // The in-memory map is emptied, so the states checked below can only come from the rows
        // that addDownload saved to the database.
        cache.downloadsState.value = emptyMap()
        // run() is called directly, so the restore finishes before the assertions.
        LoadDownloadsFromDatabase(cache).run()
        assertEquals(DownloadStatus.PAUSED, cache.downloadsState.value[running.url]!!.status)
        assertEquals(DownloadStatus.COMPLETED, cache.downloadsState.value[done.url]!!.status)

        // five paused downloads: three start, two wait in the queue as IDLE
        val paused = (4..7).map { info("/slow/p$it.mp4", it).copy(status = DownloadStatus.PAUSED) }
        // The four new rows, plus running (now PAUSED after the restore), make the five paused
        // downloads.
        paused.forEach { cache.addDownload(it) }
        cache.resumeAllPausedDownloads()
        // Together with the next checks, this means 3 downloads start and 5 − 3 = 2 wait. The
        // /slow delay keeps the first three from finishing during the check.
        assertEquals(cache.maxConcurrent, cache.activeDownloads.size)
        assertEquals(2, cache.waitQueue.size)
        // Filtering on /slow/ leaves out the finished /plain row.
        val states = cache.downloadsState.value.values.filter { it.url.contains("/slow/") }.map { it.status }
        assertEquals(3, states.count { it == DownloadStatus.DOWNLOADING })
        assertEquals(2, states.count { it == DownloadStatus.IDLE })
        (paused + running).forEach { cache.removeDownload(it.url) }
        // Removing a download also takes it out of the active set or the wait queue.
        assertTrue(cache.activeDownloads.isEmpty() && cache.waitQueue.isEmpty())

        // a finished download's cached bytes go with it
        val whole = info("/plain/w.mp4", 8)
        cache.addDownload(whole)
        cache.startDownload(whole)
        // The wait also ends on FAILED, so a failed download stops the wait at once and fails on
        // the next assertion.
        waitFor { cache.isDownloadCompleted(whole.url) || cache.downloadsState.value[whole.url]?.status == DownloadStatus.FAILED }
        assertEquals(DownloadStatus.COMPLETED, cache.downloadsState.value[whole.url]!!.status)
        // The cached spans are looked up by the download's url.
        assertTrue(cache.simpleCache().getCachedSpans(whole.url).isNotEmpty())
        cache.removeDownload(whole.url)
        // Removing a finished download deletes its cached spans and its database row.
        assertTrue(cache.simpleCache().getCachedSpans(whole.url).isEmpty())
        assertFalse(VideoCacheManager.downloadDao(cache).queryAllDownloads().any { it.url == whole.url })
        // The finished row from the restore check is also removed, so no row from this test
        // remains.
        cache.removeDownload(done.url)
    }
}
