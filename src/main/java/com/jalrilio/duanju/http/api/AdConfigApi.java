/*
 * Requests the ad slot configuration with no parameters. The reply maps into Bean, which keeps one
 * list of AdPositionBean entries for each numbered slot key.
 */
package com.jalrilio.duanju.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * 广告位配置
 */
public final class AdConfigApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/api/ad/get_list";
    }

    /**
     * Only these seven slot keys are read; Gson skips any other slot keys in the reply.
     */
    public static class Bean {
        public List<AdPositionBean> ad_position_1;
        public List<AdPositionBean> ad_position_5;
        public List<AdPositionBean> ad_position_6;
        public List<AdPositionBean> ad_position_10;
        public List<AdPositionBean> ad_position_11;
        public List<AdPositionBean> ad_position_13;
        public List<AdPositionBean> ad_position_14;
    }

    /**
     * One ad entry. Its int fields, such as is_allow_close and ad_type, are stored exactly as the
     * server sends them.
     */
    public static class AdPositionBean {
        public String sdk_ad_id;
        public int vod_type;
        public int is_allow_close;
        public String title;
        public String btn_content;
        public int ad_type;
        public String jump_url;
        public String content;
    }
}
