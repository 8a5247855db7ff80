/*
 * Kotlin Function1 that runs a VideoCacheManager.DownloadInfo through the static mapLoadedDownload
 * of VideoCacheManager$loadDownloadsFromDatabase$1 and returns its result.
 */
package com.jalrilio.duanju.ui.home.cache.cache3;

import kotlin.jvm.functions.Function1;

public final class LoadDownloadsMapper implements Function1 {
    public LoadDownloadsMapper() {
    }

    public LoadDownloadsMapper(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        VideoCacheManager.DownloadInfo it2 = (VideoCacheManager.DownloadInfo) obj;
        // Nothing is transformed here, and the output is whatever mapLoadedDownload returns for
        // this record.
        return VideoCacheManager$loadDownloadsFromDatabase$1.mapLoadedDownload(it2);
    }
}
