package com.jalrilio.duanju.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * 初始化：用户、配置、投放信息、升级和免广告配置
 */
public final class InitApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/api/public/init";
    }

    private String gaid;
    private String adjust_id;
    private String referrer_url;
    private String invited_by;

    public InitApi setGaid(String gaid) {
        this.gaid = gaid;
        return this;
    }

    public InitApi setAdjustId(String adjustId) {
        this.adjust_id = adjustId;
        return this;
    }

    public InitApi setReferrerUrl(String referrerUrl) {
        this.referrer_url = referrerUrl;
        return this;
    }

    public InitApi setInvitedBy(String invitedBy) {
        this.invited_by = invitedBy;
        return this;
    }

    public static class Bean {
        public String token;
        public UserInfoBean user_info;
        public SemInfo sem_info;
        public UpgradeBean upgrade;
        public List<AdFreeConfBean> ad_free_conf;
        /** 以下各项按同名键存入 SP */
        public Integer charge_app_type;
        public Integer is_show_tab;
        public Integer order_buy_type;
        public Integer player_pool_num;
        public Integer movie_show_button;
        public Integer collection_ad_num;
        public Integer ad_unlock_num_new;
        public String user_ad_free_time;
        public String download_num;
        public String is_gold_top_show;
        public String movie_open_tip;
        public String share_content;
        public String p2p_config;
        public String long_download_ad_unlock_num;
    }

    public static class SemInfo {
        public String source;
        public String campaign;
        public int vod_id;
    }

    public static class UpgradeBean {
        public int version_code;
        public String version_name;
        public String content;
        public String url;
        public int is_force;
    }

    public static class AdFreeConfBean {
        public int ad_position;
        public int ad_pause_popup;
        public int num;
    }
}
