/*
 * Adapts a static handler into a Kotlin Function1, so it can go wherever a function taking
 * VideoCacheManager.DownloadInfo is expected. invoke passes each item straight to
 * handleDownloadInfo and returns its result unchanged.
 */
package com.jalrilio.duanju.ui.home.cache.ui.download;

import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager;

import kotlin.jvm.functions.Function1;

/** 下载信息处理。 */
public final class DownloadInfoHandler implements Function1<VideoCacheManager.DownloadInfo, Object> {
    public DownloadInfoHandler() {
    }

    /**
     * The int parameter is ignored; both constructors build identical objects.
     */
    public DownloadInfoHandler(int ignored) {
    }

    @Override
    public Object invoke(VideoCacheManager.DownloadInfo download) {
        return DownloadActivity$DownloadingFragment$observeDownloads$1$1.handleDownloadInfo(download);
    }
}
