/*
 * Fetches one channel's modules for a given channel id and vod_type. Each ChannelBean module holds
 * a list of BlockBean entries, and a block can carry its own nested vod_list of titles.
 */
package com.jalrilio.duanju.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * 频道模块（轮播、三格、片源等）
 */
public final class ChannelInfoApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/api/channel/get_info";
    }

    private int channel_id;
    private int vod_type;

    public ChannelInfoApi setParams(int channelId, int vodType) {
        this.channel_id = channelId;
        this.vod_type = vodType;
        return this;
    }

    public static class ChannelBean {
        /** 模块类型：1 轮播 7 三格 10 片源 */
        public int type;
        /**
         * is_title and is_more are int flags as the server sends them, not booleans.
         */
        public int is_title;
        public String module_name;
        public int is_more;
        public List<BlockBean> block_list;
    }

    /**
     * One block holds the fields for every jump_type at once, and Gson leaves any field that is
     * missing from the reply at its default value.
     */
    public static class BlockBean {
        public int id;
        /** 1 详情 3 外链 4 专题 */
        public int jump_type;
        public String jump_url;
        public String block_name;
        public String alias_name;
        public String content;
        public String banner_pic;
        public String vod_pic_url;
        public int topic_id;
        public List<VodDataBean> vod_list;
    }
}
