/*
 * Endpoint-only request with no fields, so it sends no parameters of its own.
 */
package com.jalrilio.duanju.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 长剧看完广告后增加一次下载次数
 */
public final class AddMovieDownloadNumsApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/api/user/add_download_nums";
    }
}
