/*
 * Kotlin Function1 that hands a VideoCacheManager.DownloadInfo to
 * VideoCacheManager.shouldKeepDownload and returns that call's result.
 */
package com.jalrilio.duanju.ui.home.cache.cache3;

import kotlin.jvm.functions.Function1;

public final class DownloadInfoMapper implements Function1 {
    public DownloadInfoMapper() {
    }

    public DownloadInfoMapper(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        VideoCacheManager.DownloadInfo it2 = (VideoCacheManager.DownloadInfo) obj;
        // The result comes back typed as Object, so callers cast it to whatever shouldKeepDownload
        // declares.
        return VideoCacheManager.shouldKeepDownload(it2);
    }
}
