// Stand-in for BidMachine's media repository: hands back the media url itself, nothing is downloaded.
package io.bidmachine.rendering.internal.repository

import android.net.Uri
import io.bidmachine.rendering.Repository
import io.bidmachine.rendering.internal.ConfigHolder
import io.bidmachine.rendering.model.Error
import io.bidmachine.rendering.model.MediaSource
import io.bidmachine.rendering.model.UrlMediaSource
import io.bidmachine.util.cache.MediaFileCacheManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CoroutineRepository(
    private val mediaFileCacheProvider: () -> MediaFileCacheManager,
    private val coroutineScope: CoroutineScope,
    private val configProvider: ConfigHolder,
) : Repository {

    override suspend fun loadMedia(mediaSource: MediaSource, assetsHolder: Any): Result<Uri> =
        (mediaSource as? UrlMediaSource)?.let { Result.success(Uri.parse(it.url)) }
            ?: Result.failure(IllegalArgumentException("Unsupported media source"))

    override fun loadResource(mediaSource: MediaSource, assetsHolder: Any, callback: Repository.ResultCallback<Uri, Error>) {
        coroutineScope.launch {
            loadMedia(mediaSource, assetsHolder).fold(
                { callback.onSuccess(it) },
                { callback.onError(Error.create(it)) },
            )
        }
    }
}
