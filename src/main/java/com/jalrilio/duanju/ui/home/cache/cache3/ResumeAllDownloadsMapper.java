/*
 * Kotlin Function1 that passes a VideoCacheManager.DownloadInfo to
 * VideoCacheManager$resumeAllPausedDownloads$1.resumeDownloadInfo and returns the result, so the
 * call can be applied to each element.
 */
package com.jalrilio.duanju.ui.home.cache.cache3;

import kotlin.jvm.functions.Function1;

public final class ResumeAllDownloadsMapper implements Function1 {
    public ResumeAllDownloadsMapper() {
    }

    /**
     * The int parameter is unused, so this constructor behaves exactly like the no-argument one.
     */
    public ResumeAllDownloadsMapper(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        VideoCacheManager.DownloadInfo it2 = (VideoCacheManager.DownloadInfo) obj;
        return VideoCacheManager$resumeAllPausedDownloads$1.resumeDownloadInfo(it2);
    }
}
