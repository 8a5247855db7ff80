package io.bidmachine.rendering

import android.net.Uri
import io.bidmachine.rendering.model.Error
import io.bidmachine.rendering.model.MediaSource

/**
 * Loads the media of ad elements to a playable Uri.
 */
interface Repository {

    suspend fun loadMedia(mediaSource: MediaSource, assetsHolder: Any): Result<Uri>

    fun loadResource(mediaSource: MediaSource, assetsHolder: Any, callback: ResultCallback<Uri, Error>)

    interface ResultCallback<T, E> {

        fun onSuccess(result: T)

        fun onError(error: E)
    }
}
