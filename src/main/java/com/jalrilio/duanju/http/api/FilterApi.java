/*
 * Fetches the filter options for one vod_type. Each FilterBean is a named group whose key goes
 * with the value of the Item the user picks from its list.
 */
package com.jalrilio.duanju.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * 筛选条件
 */
public final class FilterApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/api/search/screen";
    }

    private int vod_type;

    public FilterApi setParams(int vodType) {
        this.vod_type = vodType;
        return this;
    }

    public static class FilterBean {
        public String name;
        public String key;
        public List<Item> list;
    }

    public static class Item {
        public String name;
        public String value;
    }
}
