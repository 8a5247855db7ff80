package io.bidmachine.rendering

import io.bidmachine.util.cache.MediaFileCacheManager

/**
 * Always hands out the cache manager it was created with.
 */
internal class MediaFileCacheProvider(
    private val mediaFileCacheManager: MediaFileCacheManager,
) : () -> MediaFileCacheManager {

    override fun invoke(): MediaFileCacheManager = mediaFileCacheManager
}
