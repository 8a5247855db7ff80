/*
 * Kotlin Function1 that forwards a VideoCacheManager.DownloadInfo to
 * VideoCacheManager.shouldRemoveDownload, so that static check can be passed where a function
 * object is required.
 */
package com.jalrilio.duanju.ui.home.cache.cache3;

import kotlin.jvm.functions.Function1;

public final class DownloadInfoShouldRemoveMapper implements Function1 {
    public DownloadInfoShouldRemoveMapper() {
    }

    public DownloadInfoShouldRemoveMapper(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-DownloadInfo argument throws ClassCastException here, before the check runs.
        VideoCacheManager.DownloadInfo it2 = (VideoCacheManager.DownloadInfo) obj;
        return VideoCacheManager.shouldRemoveDownload(it2);
    }
}
