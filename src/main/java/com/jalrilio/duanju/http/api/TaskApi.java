/*
 * Fetches the task list with no parameters. TaskBean wraps task_list, and each TaskItemBean
 * carries its type, its finish flag, a target num and a coin reward.
 */
package com.jalrilio.duanju.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * 任务列表
 */
public final class TaskApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/api/task/list";
    }

    public static class TaskBean {
        public List<TaskItemBean> task_list;
    }

    public static class TaskItemBean {
        public int id;
        /** 1 签到 3 观看时长 */
        public int task_type;
        public int is_finish;
        /** 观看任务为分钟数 */
        public int num;
        public int gold_coin;
        public String content;
        public int istoday;
    }
}
