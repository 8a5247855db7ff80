/*
 * Request callback that passes the security question list and the stored answer to onBack.
 */
package com.jalrilio.duanju.other

import com.hjq.http.listener.HttpCallbackProxy
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.SecurityQuestionApi
import com.jalrilio.duanju.http.model.HttpData

/**
 * 安全问题回调：交出问题列表和已设置的答案
 */
class SecurityQuestionCallback(
    activity: AppActivity,
    private val onBack: (List<SecurityQuestionApi.QuestionBean>, String) -> Unit
) : HttpCallbackProxy<HttpData<SecurityQuestionApi.Bean>>(activity) {

    override fun onHttpSuccess(result: HttpData<SecurityQuestionApi.Bean>) {
        // A response without a result calls nothing; a missing list or answer becomes an empty
        // list or an empty string, so onBack never gets null.
        val data = result.result ?: return
        onBack(data.question_list ?: emptyList(), data.answer ?: "")
    }
}
