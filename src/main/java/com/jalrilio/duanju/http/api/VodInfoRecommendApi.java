package com.jalrilio.duanju.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 详情页相关推荐
 */
public final class VodInfoRecommendApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/api/vod/recommend";
    }

    private String theme;
    private int vod_type;

    public VodInfoRecommendApi setParams(String theme, int vodType) {
        this.theme = theme;
        this.vod_type = vodType;
        return this;
    }
}
