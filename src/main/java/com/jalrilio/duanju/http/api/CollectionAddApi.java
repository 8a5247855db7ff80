/*
 * Single-parameter request: setParams stores vod_id and returns this so it can be chained into the
 * call.
 */
package com.jalrilio.duanju.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 添加收藏
 */
public final class CollectionAddApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/api/collection/add";
    }

    private int vod_id;

    public CollectionAddApi setParams(int vodId) {
        this.vod_id = vodId;
        return this;
    }
}
