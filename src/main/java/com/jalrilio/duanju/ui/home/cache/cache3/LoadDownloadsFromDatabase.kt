/*
 * Rebuilds the in-memory download map from the database rows and publishes it to downloadsState.
 * Rows left DOWNLOADING, IDLE or FAILED are then rewritten to PAUSED. Any exception, including one
 * from the DAO, is logged and not rethrown.
 */
package com.jalrilio.duanju.ui.home.cache.cache3

import com.jalrilio.duanju.other.MLog

/**
 * 从数据库加载下载状态任务 - 协程任务
 * 摘要：从数据库加载下载状态，初始化状态流，并将未完成的下载任务统一置为暂停状态。
 */
internal class LoadDownloadsFromDatabase(
    private val manager: VideoCacheManager
) {

    private fun copyAsPaused(info: VideoCacheManager.DownloadInfo): VideoCacheManager.DownloadInfo {
        return info.copy(status = VideoCacheManager.DownloadStatus.PAUSED, speedText = "")
    }

    fun run() = try {
        val entries = VideoCacheManager.downloadDao(manager).queryAllDownloads()
        // onNoDownloads does not stop execution. An empty list goes on to publish an empty map. A
        // null result makes the !! below throw, and the catch logs it.
        if (entries.isNullOrEmpty()) {
            manager.onNoDownloads()
        }
        val map = entries!!.associate { it.url to manager.toDownloadInfo(it) }
        manager.downloadsState.value = map
        //恢复等待下载的任务
        val pendingEntries = entries.filter { entry ->
            entry.status == "DOWNLOADING" || entry.status == "IDLE" || entry.status == "FAILED"
        }
        // This runs after the map is published, so each of these entries is rewritten through
        // updateInfo to PAUSED with its speed text cleared.
        pendingEntries.forEach { entry ->
            manager.updateInfo(entry.url) {
                copyAsPaused(it)
            } // 统一以暂停状态恢复
        }
    } catch (e: Exception) {
        MLog.errorTagged(VideoCacheManager.tagOf(manager), "从数据库加载下载状态失败$e")
    }
}
