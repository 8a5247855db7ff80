/*
 * Static helpers that match the rules of the downloads list: mapDownloadInfo returns
 * VideoCacheManager.shouldKeepDownload for an entry, and handleDownloadInfo returns its
 * createTime, each boxed as Object. The private constructor prevents instances.
 */
package com.jalrilio.duanju.ui.home.cache.ui.download;

import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager;

/** 下载列表的筛选与排序依据。 */
public final class DownloadActivity$DownloadingFragment$observeDownloads$1$1 {
    private DownloadActivity$DownloadingFragment$observeDownloads$1$1() {
    }

    /** 列表里显示的下载 */
    public static Object mapDownloadInfo(VideoCacheManager.DownloadInfo info) {
        return VideoCacheManager.shouldKeepDownload(info);
    }

    /** 按添加时间排序 */
    public static Object handleDownloadInfo(VideoCacheManager.DownloadInfo info) {
        return info.getCreateTime();
    }
}
