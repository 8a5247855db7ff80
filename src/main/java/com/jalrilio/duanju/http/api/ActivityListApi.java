/*
 * Promotion-list request with no parameters; getApi gives only the endpoint path. Bean is the
 * shape of each returned activity, with prices as doubles and counts as ints.
 */
package com.jalrilio.duanju.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 促销活动
 */
public final class ActivityListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/api/activity/list";
    }

    public static class Bean {
        public int id;
        public String title;
        public int goods_id;
        public int goods_type;
        public int pay_type;
        public int num;
        public int give_num;
        public double goods_price;
        public double original_price;
    }
}
