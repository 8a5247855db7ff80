/*
 * Asks for a fresh batch of a topic's items. setParams takes the topic id, how many items to
 * return, and the ids to send as one string, and it returns this.
 */
package com.jalrilio.duanju.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 专题换一批，返回 VodDataBean 列表
 */
public final class ChangeDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/api/topic/change";
    }

    private int topic_id;
    private int num;
    private String vod_ids;

    public ChangeDataApi setParams(int topicId, int num, String vodIds) {
        this.topic_id = topicId;
        this.num = num;
        this.vod_ids = vodIds;
        return this;
    }
}
