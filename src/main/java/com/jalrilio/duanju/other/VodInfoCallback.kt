/*
 * Request callback that hands onBack a success flag and a VodItemBean, using an empty VodItemBean
 * whenever there is no detail, so onBack never receives null.
 */
package com.jalrilio.duanju.other

import com.hjq.http.listener.HttpCallbackProxy
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.ui.home.bean.VodItemBean

/**
 * 影片详情回调：成功时交出详情，失败时交出空详情（加载框与失败提示由页面处理）
 */
class VodInfoCallback(activity: AppActivity, private val onBack: (Boolean, VodItemBean) -> Unit) :
    HttpCallbackProxy<HttpData<VodItemBean>>(activity) {

    override fun onHttpSuccess(result: HttpData<VodItemBean>) {
        val detail = result.result
        // A response with no result counts as a failure.
        onBack(detail != null, detail ?: VodItemBean())
    }

    override fun onHttpFail(throwable: Throwable) {
        // The proxy's own failure handling runs first, then the page gets false.
        super.onHttpFail(throwable)
        onBack(false, VodItemBean())
    }
}
