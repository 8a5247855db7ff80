/*
 * The endpoint is chosen by type and returns the question list together with any answer already
 * set. Bean holds both, and QuestionBean pairs an id with its question text.
 */
package com.jalrilio.duanju.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * 安全问题列表与已设置的答案
 */
public final class SecurityQuestionApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/api/user/security_question";
    }

    private int type;

    public SecurityQuestionApi setParams(int type) {
        this.type = type;
        return this;
    }

    public static class Bean {
        public List<QuestionBean> question_list;
        public String answer;
    }

    public static class QuestionBean {
        public int id;
        public String question;
    }
}
