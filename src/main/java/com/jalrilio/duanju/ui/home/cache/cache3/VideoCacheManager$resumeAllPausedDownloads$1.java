/*
 * Returns a copy of the record set to IDLE with its speed text cleared. withStatus uses the data
 * class copy, so the passed record is not changed.
 */
package com.jalrilio.duanju.ui.home.cache.cache3;

/** 恢复所有暂停的下载时，将状态改为 IDLE。 */
public final class VideoCacheManager$resumeAllPausedDownloads$1 {
    private VideoCacheManager$resumeAllPausedDownloads$1() {
    }

    public static VideoCacheManager.DownloadInfo resumeDownloadInfo(VideoCacheManager.DownloadInfo info) {
        return info.withStatus(VideoCacheManager.DownloadStatus.IDLE);
    }
}
