/*
 * Pre-caches the first size bytes of one URL into the manager's cache through a blocking
 * CacheWriter, without a progress listener. Whether it succeeds or fails, the job registry entry
 * and the URL's place in pendingUrls are removed afterwards. This lets the same URL be scheduled
 * again.
 */
package com.jalrilio.duanju.ui.home.cache.cache3

import android.net.Uri
import android.util.Log

import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheWriter

import kotlinx.coroutines.flow.update

/**
 * 预缓存 任务
 * 摘要：视频预缓存的任务——开始异步协程，单个视频预缓存任务。
 */
internal class PreCacheJob(
    private val url:String,
    private val size:Long,
    private val manager: VideoCacheManager
) {
    private fun cleanup() {
        VideoCacheManager.jobsOf(manager).remove(url)
        manager.pendingUrls.update {
            current -> current-url
        }
    }

    /**
     * cache() blocks the calling thread until the bounded range is written or an exception is
     * thrown. The finally block runs cleanup in either case.
     */
    fun run() = try {
        val cacheWriter = CacheWriter(
            manager.buildCacheDataSourceFactory(false).createDataSource(),
            DataSpec.Builder()
                .setUri(Uri.parse(url))
                .setLength(size)
                .build(),
            // 进度监听器：不需要监听时传null
            null,
            // 临时缓冲区：传null时由CacheWriter内部处理
            null
        )
        // 开始执行数据的缓存操作,直到缓存的结束位置,循环来逐个读取数据并写入到缓存中。
        cacheWriter.cache()
    } catch (e: Exception) {
        Log.e(VideoCacheManager.tagOf(manager), "预缓存任务失败: $url", e)
    } finally {
        cleanup()
    }
}
