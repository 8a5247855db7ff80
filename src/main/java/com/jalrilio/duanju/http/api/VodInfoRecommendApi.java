/*
 * Fetches titles related by theme and vod_type. setPage is optional and can be chained after
 * setParams.
 */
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
    /** 页码（从 1 开始）；不传时返回全部 */
    private int pn;

    public VodInfoRecommendApi setParams(String theme, int vodType) {
        this.theme = theme;
        this.vod_type = vodType;
        return this;
    }

    /**
     * If setPage is never called, pn stays 0.
     */
    public VodInfoRecommendApi setPage(int pn) {
        this.pn = pn;
        return this;
    }
}
