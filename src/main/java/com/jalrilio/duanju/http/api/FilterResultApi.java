/*
 * Fetches one page of filter results. Callers fill a WrapFilterBean, and setParams copies its five
 * fields into the request and returns this.
 */
package com.jalrilio.duanju.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 筛选结果（按 pn 分页），返回 VodDataBean 列表
 */
public final class FilterResultApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/api/search/result";
    }

    private int vod_type;
    private String sort;
    private String startday;
    private String endday;
    private int pn;

    public FilterResultApi setParams(WrapFilterBean bean) {
        this.vod_type = bean.vod_type;
        this.sort = bean.sort;
        this.startday = bean.startday;
        this.endday = bean.endday;
        this.pn = bean.pn;
        return this;
    }

    public static class WrapFilterBean {
        public int vod_type;
        public String sort;
        public String startday;
        public String endday;
        /**
         * Pages start at 1, so a new WrapFilterBean asks for the first page unless pn is changed.
         */
        public int pn = 1;
    }
}
