/*
 * Maps a download record read from the database. A COMPLETED record passes through unchanged, and
 * any other status, DOWNLOADING and FAILED included, becomes PAUSED with its speed text cleared by
 * withStatus.
 */
package com.jalrilio.duanju.ui.home.cache.cache3;

/** 从数据库加载的下载：未完成的统一以暂停状态恢复。 */
public final class VideoCacheManager$loadDownloadsFromDatabase$1 {
    /**
     * No instances; the class only holds a static method.
     */
    private VideoCacheManager$loadDownloadsFromDatabase$1() {
    }

    public static VideoCacheManager.DownloadInfo mapLoadedDownload(VideoCacheManager.DownloadInfo info) {
        if (info.getStatus() == VideoCacheManager.DownloadStatus.COMPLETED) {
            return info;
        }
        return info.withStatus(VideoCacheManager.DownloadStatus.PAUSED);
    }
}
