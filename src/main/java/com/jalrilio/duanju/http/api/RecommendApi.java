/*
 * Fetches one page of the theater feed for a vod_type. The reply's RecommendBean keeps titles and
 * topics in separate lists. WrapRecommendBean merges channel modules, titles and topics into one
 * list for a multi-type adapter. That adapter picks each row's layout from getItemType, which
 * returns mode.
 */
package com.jalrilio.duanju.http.api;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * 剧场推荐流（影片与专题，分页）
 */
public final class RecommendApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/api/search/recommend_new";
    }

    private int pn;
    private int vod_type;

    public RecommendApi setParams(int pn, int vodType) {
        this.pn = pn;
        this.vod_type = vodType;
        return this;
    }

    public static class RecommendBean {
        public List<VodDataBean> vod_list;
        public List<TopicBean> topic_list;
    }

    public static class TopicBean {
        public int id;
        public String name;
        /** 在推荐流中的位置，从 1 开始 */
        public int index;
        public List<VodDataBean> vod_list;
    }

    /**
     * 剧场列表的一项：轮播、三格、片源（频道模块），或推荐流中的影片、专题
     */
    public static class WrapRecommendBean implements MultiItemEntity {
        /**
         * Modes 1 to 5 are used as the adapter's view types, so each mode needs a layout
         * registered with the multi-type adapter.
         */
        public static final int mode_type_banner = 1;
        public static final int mode_type_onethird = 2;
        public static final int mode_type_movie_source = 3;
        public static final int mode_type_vods = 4;
        public static final int mode_type_topics = 5;

        public int mode;
        public VodDataBean vodData;
        public TopicBean topicData;
        public ChannelInfoApi.ChannelBean channelBean;

        /**
         * The shorter constructors pass null for what they omit. For example, new
         * WrapRecommendBean(mode_type_vods, vod) leaves topicData and channelBean null.
         */
        public WrapRecommendBean(int mode, VodDataBean vod) {
            this(mode, vod, null, null);
        }

        public WrapRecommendBean(int mode, VodDataBean vod, TopicBean topic) {
            this(mode, vod, topic, null);
        }

        public WrapRecommendBean(int mode, VodDataBean vod, TopicBean topic, ChannelInfoApi.ChannelBean channel) {
            this.mode = mode;
            this.vodData = vod;
            this.topicData = topic;
            this.channelBean = channel;
        }

        /**
         * The item type is mode itself, so the five constants above are the only type values this
         * class defines.
         */
        @Override
        public int getItemType() {
            return mode;
        }
    }
}
