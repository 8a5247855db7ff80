/*
 * Carries one feedback entry; setParams fills all five fields at once and returns this. The detail
 * page sends type 2, a fixed tag, empty content, the title id and the current episode order.
 */
package com.jalrilio.duanju.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 提交反馈
 */
public final class FeedbackSubmitApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/api/feedback/submit";
    }

    private int type;
    private String tag;
    private String content;
    private int vod_id;
    private int episode;

    public FeedbackSubmitApi setParams(int type, String tag, String content, int vodId, int episode) {
        this.type = type;
        this.tag = tag;
        this.content = content;
        this.vod_id = vodId;
        this.episode = episode;
        return this;
    }
}
