/*
 * Kotlin Function1 that returns the episodeId field of a VideoCacheManager.DownloadInfo, so it can
 * be passed wherever a selector over downloads is expected.
 */
package com.jalrilio.duanju.ui.home.cache.cache3;

import kotlin.jvm.functions.Function1;

public final class DownloadInfoEpisodeIdGetter implements Function1 {
    public DownloadInfoEpisodeIdGetter() {
    }

    /**
     * The int argument is never read, so both constructors build identical instances.
     */
    public DownloadInfoEpisodeIdGetter(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        VideoCacheManager.DownloadInfo it2 = (VideoCacheManager.DownloadInfo) obj;
        return it2.episodeId;
    }
}
