/*
 * setParams takes both values together, so a claim without the ad bonus still has to pass isAd
 * explicitly.
 */
package com.jalrilio.duanju.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 完成任务（签到、领取观看奖励；is_ad 为 1 时领取看完激励广告的额外奖励），返回用户金币 UserInfoBean
 */
public final class TaskFinishApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/api/task/finish";
    }

    private int task_id;
    private int is_ad;

    public TaskFinishApi setParams(int taskId, int isAd) {
        this.task_id = taskId;
        this.is_ad = isAd;
        return this;
    }
}
