/*
 * Restarts every PAUSED, IDLE or FAILED download, ordered by series, episode and title. Only as
 * many as the free concurrency slots are started directly through startDownload. The rest go into
 * waitQueue as IDLE. Every handled key is removed from pausedInfos first. The waitQueue is locked
 * while it is checked and appended.
 */
package com.jalrilio.duanju.ui.home.cache.cache3

import com.jalrilio.duanju.other.MLog

/**
 * 恢复所有暂停的下载 - 协程任务
 * 摘要：按特定顺序恢复所有暂停的下载，遵守最大并发数限制。
 */
internal class ResumeAllPausedDownloads(
    private val manager: VideoCacheManager
) {

    private fun copyAsIdle(info: VideoCacheManager.DownloadInfo): VideoCacheManager.DownloadInfo {
        //恢复所有暂停的下载时，将状态改为IDLE
        return info.copy(status = VideoCacheManager.DownloadStatus.IDLE, speedText = "")
    }

    fun run() {
        MLog.debugTagged(
            VideoCacheManager.tagOf(manager),
            "========== 恢复所有暂停的下载 =========="
        )

        // 1. 获取所有暂停的任务
        val allPausedTasks = manager.downloadsState.value.values.filter {
            // FAILED and IDLE entries are resumed together with PAUSED ones. The sort uses
            // seriesTitle, then episode, then movieTitle.
            it.status == VideoCacheManager.DownloadStatus.PAUSED
                    || it.status == VideoCacheManager.DownloadStatus.IDLE
                    || it.status == VideoCacheManager.DownloadStatus.FAILED
        }.sortedWith(
            // 按短剧、集数排序
            compareBy(
                VideoCacheManager.DownloadInfo::seriesTitle,
                VideoCacheManager.DownloadInfo::episode,
                VideoCacheManager.DownloadInfo::movieTitle
            )
        )

        if (allPausedTasks.isEmpty()) {
            MLog.log(2, manager.tag, "没有暂停的下载需要恢复")
            return
        }

        MLog.log(2, manager.tag, "找到 ${allPausedTasks.size} 个需要恢复的下载:")

        // 2. 计算可以立即开始的数量
        val currentActive = manager.activeDownloads.size
        // Example: maxConcurrent 3 with 1 active gives 2 slots, so of 5 tasks the first 2 start
        // and 3 are queued. If active exceeds the maximum, the result clamps to 0 and every task
        // is queued.
        val slotsAvailable = (manager.maxConcurrent - currentActive).coerceAtLeast(0)

        MLog.log(2, manager.tag, "当前活动下载数: $currentActive")
        MLog.log(2, manager.tag, "最大并发数: ${manager.maxConcurrent}")
        MLog.log(2, manager.tag, "可以立即开始: $slotsAvailable 个")

        // 3. 分配任务：先启动，再排队
        val tasksToStart = allPausedTasks.take(slotsAvailable)
        val tasksToQueue = allPausedTasks.drop(slotsAvailable)
        // 4. 立即启动任务
        MLog.log(2, manager.tag, "立即开始 ${tasksToStart.size} 个下载:")
        tasksToStart.forEach { info ->
            //协程安全
            manager.pausedInfos.remove(info.key)
            // 检查是否已经在下载中
            if (manager.activeDownloads.containsKey(info.key)) {
                MLog.log(2, manager.tag, "  ⚠️ 已经在下载中，跳过: ${info.movieTitle}")
                return@forEach
            }
            //把已经暂停的下载进行启动
            manager.startDownload(info)
        }
        // 5. 剩余的加入到队列
        if (tasksToQueue.isNotEmpty()) {
            // Queued tasks are set to IDLE, even those already in the queue, so they show as
            // waiting rather than paused.
            tasksToQueue.forEach { info ->
                // 去掉已经暂停的任务移除
                manager.pausedInfos.remove(info.key)
                // Holding the waitQueue lock keeps the contains check and add together, so the
                // same key is never added twice.
                synchronized(manager.waitQueue){
                    if (!manager.waitQueue.contains(info.key)) {
                        manager.waitQueue.add(info.key)
                        // 📋 添加调试日志
                        MLog.log(2, manager.tag, "  ✓ 已加入队列: ${info.movieTitle} - 第${info.episode}集")
                    }
                }
                //把已经暂停的任务状态---》改为IDLE状态
                manager.updateInfo(info.key) {
                    //恢复所有暂停的下载时，将状态改为IDLE
                    copyAsIdle(it)
                }
            }
        }

        // The size is read without the lock, so it reflects the queue only at that moment.
        MLog.log(2, manager.tag, "当前等待队列大小: ${manager.waitQueue.size}")
        MLog.log(2, manager.tag, "========================================")
    }
}
