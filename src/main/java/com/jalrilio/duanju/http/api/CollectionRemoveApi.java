/*
 * The ids go in as one string that is already joined, not a list, so the caller builds the
 * comma-separated text before calling setParams.
 */
package com.jalrilio.duanju.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 取消收藏（多个 id 用逗号分隔）
 */
public final class CollectionRemoveApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/api/collection/remove";
    }

    private String vod_ids;

    public CollectionRemoveApi setParams(String vodIds) {
        this.vod_ids = vodIds;
        return this;
    }
}
