/*
 * Requests one long title's detail for a given episode. setParams sets vod_id and episode together
 * and returns this.
 */
package com.jalrilio.duanju.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 长剧详情（含剧集）
 */
public final class MovieResultApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/api/vod/movie_result";
    }

    private int vod_id;
    private int episode;

    public MovieResultApi setParams(int vodId, int episode) {
        this.vod_id = vodId;
        this.episode = episode;
        return this;
    }
}
