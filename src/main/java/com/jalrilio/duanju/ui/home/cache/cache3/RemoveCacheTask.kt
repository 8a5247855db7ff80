/*
 * Deletes the cached data for one URL. HLS playlists are recognised by an ".m3u8" substring. For
 * those, HlsDownloader.remove is used to clear the playlist and its segments through the manager's
 * cache data source factory. For any other URL, every span stored under that URL as the cache key
 * is removed from SimpleCache. Failures are logged and swallowed.
 */
package com.jalrilio.duanju.ui.home.cache.cache3

import android.net.Uri

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.hls.offline.HlsDownloader

import com.jalrilio.duanju.other.MLog

// ==================== 任务类定义区 ====================

internal class RemoveCacheTask(
    private val url: String,
    private val manager: VideoCacheManager
) {
    fun run() { try {
        // The match is case-insensitive and anywhere in the string, so a query parameter
        // containing ".m3u8" also takes the HLS path.
        if (url.contains(".m3u8", ignoreCase = true)) {
            MLog.debugTagged(
                VideoCacheManager.tagOf(manager),
                "检测到删除请求为 M3U8 流，使用 HlsDownloader.remove() 清理所有切片: $url"
            )
            val item = MediaItem.fromUri(Uri.parse(url))
            // 使用 HlsDownloader 实例清理所有切片
            HlsDownloader(
                item,
                manager.buildCacheDataSourceFactory(true),
            ).remove()
        } else {
            // Spans are looked up with the raw URL as the cache key. Data stored under a different
            // key is not found here, and nothing is removed.
            val cachedSpans = manager.simpleCache().getCachedSpans(url)
            if (cachedSpans.isNotEmpty()) {
                for (span in cachedSpans) {
                    manager.simpleCache().removeSpan(span)
                }
            }
        }
    } catch (e: Exception) {
        MLog.errorTagged(VideoCacheManager.tagOf(manager), "删除缓存文件失败: $url :$e")
    }
} }
