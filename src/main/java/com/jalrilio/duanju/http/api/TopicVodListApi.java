/*
 * Fetches one page of a topic's titles. setParams takes the vendor name, topic id, page number and
 * vod_type together. The reply maps into TopicBean, with the topic's id, its name and its
 * vod_list.
 */
package com.jalrilio.duanju.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * 专题（片源）影片列表，按 pn 分页
 */
public final class TopicVodListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/api/topic/vod_list";
    }

    private String vendor_name;
    private int topic_id;
    private int pn;
    private int vod_type;

    public TopicVodListApi setParams(String vendorName, int topicId, int pn, int vodType) {
        this.vendor_name = vendorName;
        this.topic_id = topicId;
        this.pn = pn;
        this.vod_type = vodType;
        return this;
    }

    public static class TopicBean {
        public int id;
        public String name;
        public List<VodDataBean> vod_list;
    }
}
