/*
 * Endpoint-only request with no fields; it sends no parameters of its own.
 */
package com.jalrilio.duanju.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 长剧当前可下载次数
 */
public final class GetMovieDownloadNumsApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/api/user/download_nums";
    }
}
