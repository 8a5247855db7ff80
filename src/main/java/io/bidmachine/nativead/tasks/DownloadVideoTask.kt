/*
 * Downloads a video from an http URL through the repository as a preload media source, then
 * reports either the resulting Uri or a failure to the listener. run launches a coroutine on the
 * main dispatcher, does the load on the io dispatcher and sends the callback on main. The calling
 * thread blocks on a latch until that coroutine completes.
 */
package io.bidmachine.nativead.tasks

import android.net.Uri
import io.bidmachine.core.Utils
import io.bidmachine.rendering.Repository
import io.bidmachine.rendering.model.MediaSource
import io.bidmachine.rendering.model.UrlMediaSource
import io.bidmachine.util.SdkDispatchers
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadVideoTask(
    private val assetsHolder: Any,
    private val repository: Repository,
    private val listener: OnLoadedListener,
    private val url: String,
    private val dispatchers: SdkDispatchers = SdkDispatchers.getDefault()
) : Runnable {

    private val scope = CoroutineScope(SupervisorJob() + dispatchers.main)

    override fun run() {
        val latch = CountDownLatch(1)
        scope
            .launch {
                val uri = withContext(dispatchers.io) { loadVideoUri().getOrNull() }
                // A null uri covers both a failed repository load and a rejected url, so each
                // leads to onLoadFailed.
                if (uri != null) sendPathSuccess(uri) else sendFailure()
            }
            .invokeOnCompletion { latch.countDown() }
        // Blocks the calling thread until the download coroutine has completed.
        runCatching { latch.await() }
    }

    suspend fun loadVideoUri(): Result<Uri> {
        // Non-http urls fail here without reaching the repository.
        if (!Utils.isHttpUrl(url)) {
            return Result.failure(Exception("Invalid http url: $url"))
        }
        val mediaSource = UrlMediaSource(url, MediaSource.DeliveryType.PRELOAD)
        return repository.loadMedia(mediaSource, assetsHolder)
    }

    private suspend fun sendPathSuccess(uri: Uri) {
        withContext(dispatchers.main) { listener.onLoaded(this@DownloadVideoTask, uri) }
    }

    private suspend fun sendFailure() {
        withContext(dispatchers.main) { listener.onLoadFailed(this@DownloadVideoTask) }
    }

    interface OnLoadedListener {

        /**
         * Empty default bodies let an implementer override only the callback it needs.
         */
        fun onLoaded(task: DownloadVideoTask, videoFileUri: Uri) {}

        fun onLoadFailed(task: DownloadVideoTask) {}
    }
}
