/*
 * Kotlin Function1 that returns the videoId field of a VideoCacheManager.DownloadInfo.
 */
package com.jalrilio.duanju.ui.home.cache.cache3;

import kotlin.jvm.functions.Function1;

/**
 * It holds no fields, so one instance gives the same result as any other and can be reused across
 * calls.
 */
public final class DownloadInfoVideoIdGetter implements Function1 {
    public DownloadInfoVideoIdGetter() {
    }

    public DownloadInfoVideoIdGetter(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        VideoCacheManager.DownloadInfo it2 = (VideoCacheManager.DownloadInfo) obj;
        return it2.videoId;
    }
}
