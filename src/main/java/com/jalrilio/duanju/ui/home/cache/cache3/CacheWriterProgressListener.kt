/*
 * Tracks the progress of one cache download and feeds it into the shared VideoCacheManager state.
 * The caller builds a CacheWriter with this listener, and CacheWriter calls onProgress as bytes
 * are written. The first positive requestLength fills the totalLength reference, which the caller
 * shares, and is also saved as totalBytes. After that, updates are throttled to one per second.
 * Each update works out progress, a speed taken from the per-URL sample in manager.samples, and
 * the download info, and then drops the URL from pendingUpdates.
 */
package com.jalrilio.duanju.ui.home.cache.cache3

import android.util.Log

import androidx.media3.datasource.cache.CacheWriter

import java.util.Locale

import kotlin.jvm.internal.Ref

/**
 * 缓存写入进度监听器类
 * 摘要：当缓存数据发生变化时调用，并提供缓存进度信息。
 *
 * @property totalLength 总长度的引用类
 * @property manager 视频缓存管理器
 * @property info 下载信息
 * @property url 地址
 */
class CacheWriterProgressListener(
    private val totalLength: Ref.LongRef,
    private val manager: VideoCacheManager,
    private val info: VideoCacheManager.DownloadInfo,
    private val url: String,
):CacheWriter.ProgressListener{
    //上次更新的时间
    private var lastUpdateMillis: Long = 0L
    /**
     * 当缓存的数据发生变化时调用。
     *
     * @param requestLength 请求长度
     * @param bytesCachedList 已缓存的字节数
     * @param newBytesCached 是新缓存的字节数。
     */
    override fun onProgress(requestLength: Long,bytesCachedList: Long,newBytesCached: Long) {
        // 动态检测总大小
        if (requestLength > 0 && totalLength.element == 0L) {
            // The total is set only while it is still zero, so later callbacks never overwrite it.
            // Because the Ref is shared, the caller sees the same value.
            totalLength.element = requestLength
            Log.d(
                VideoCacheManager.tagOf(manager),
                "下载时动态获取文件大小: ${info.movieTitle}, requestLength=$requestLength, actualTotalSize=${totalLength.element}字节 (${"%.1f".format(Locale.US,totalLength.element / (1024.0 * 1024))}MB)")
            manager.updateInfo(url) {
                it.copy(totalBytes = totalLength.element)
            }
        }

        // 当前时间（毫秒）
        val currentUpdateMillis = System.currentTimeMillis()
        // lastUpdateMillis starts at 0, so the first callback always gets through. Later callbacks
        // arriving within 1000 ms of the last accepted one are dropped.
        if ((currentUpdateMillis - lastUpdateMillis) < 1000L) return else {
            lastUpdateMillis = currentUpdateMillis
            // 已下载的大小（不超过总大小）
            val actualCache = if (totalLength.element > 0L) bytesCachedList.coerceAtMost(totalLength.element) else bytesCachedList
            // 进度
            val progress = if (totalLength.element > 0L) (actualCache.toFloat() / totalLength.element).coerceIn(0f,1f) else (manager.downloadsState.value[url]?.progress ?: 0f)
            // 速度计算
            val sample = manager.samples[url]
            // speedText stays empty unless a rate can be computed from the stored sample.
            val speedText = Ref.ObjectRef<String>().apply { element = "" }
            if (sample != null) {
                val timeDiffMillis = currentUpdateMillis - sample.second
                if (timeDiffMillis >= 1000L) {
                    // Example: sample (1,000,000 bytes, t) and now (3,000,000 bytes, t+2000 ms)
                    // give 2,000,000 × 1000 / 2000 = 1,000,000 bytes/s. The sample is replaced
                    // only when a rate is produced, so the old baseline stays in place for as long
                    // as no bytes arrive.
                    val bytesDiffMillis = bytesCachedList - sample.first
                    if (bytesDiffMillis > 0L) {
                        val bytesPerSec = (bytesDiffMillis * 1000) / timeDiffMillis
                        speedText.element = manager.formatSpeed(bytesPerSec)
                        manager.samples[url] = bytesCachedList to currentUpdateMillis
                    }
                }
            } else {
                manager.samples[url] = bytesCachedList to currentUpdateMillis
            }
            /**
             * 每1s更新一次
             * 对应 DownloadInfo 中的 progress（百分比）、speed（字节数）、speedText（格式化文本）
             * **/
            manager.updateInfo(url) {
                // The speed field receives the cumulative bytes cached, not the per-second rate
                // held in speedText.
                it.copy(progress = progress, speed = bytesCachedList, speedText = speedText.element)
            }
            //更新成功清除缓存的状态
            manager.pendingUpdates.remove(url)
        }

    }

}
