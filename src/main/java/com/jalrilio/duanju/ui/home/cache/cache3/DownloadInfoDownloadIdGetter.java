/*
 * Kotlin Function1 that maps a VideoCacheManager.DownloadInfo to its downloadId field.
 */
package com.jalrilio.duanju.ui.home.cache.cache3;

import kotlin.jvm.functions.Function1;

public final class DownloadInfoDownloadIdGetter implements Function1 {
    public DownloadInfoDownloadIdGetter() {
    }

    public DownloadInfoDownloadIdGetter(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any other argument type fails this cast, and a null passes the cast but throws on the
        // field read.
        VideoCacheManager.DownloadInfo it2 = (VideoCacheManager.DownloadInfo) obj;
        return it2.downloadId;
    }
}
