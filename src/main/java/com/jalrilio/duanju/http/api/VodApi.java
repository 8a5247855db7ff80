/*
 * Requests one short title's detail; setParams stores vod_id and returns this for chaining.
 */
package com.jalrilio.duanju.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 短剧详情
 */
public final class VodApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/api/vod/info";
    }

    private int vod_id;

    public VodApi setParams(int vodId) {
        this.vod_id = vodId;
        return this;
    }
}
