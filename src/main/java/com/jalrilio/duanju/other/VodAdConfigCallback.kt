/*
 * Request callback that stores a returned ad slot config through MineSpUtils.saveAdConfig and only
 * logs failures.
 */
package com.jalrilio.duanju.other

import com.hjq.http.listener.OnHttpListener
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.AdConfigApi
import com.jalrilio.duanju.http.model.HttpData

/**
 * 详情页请求的广告位配置回调：刷新 SP 中的配置
 */
class VodAdConfigCallback(activity: AppActivity) : OnHttpListener<HttpData<AdConfigApi.Bean>> {

    override fun onHttpSuccess(result: HttpData<AdConfigApi.Bean>) {
        // A response without a result leaves the stored config as it was.
        result.result?.let { MineSpUtils.saveAdConfig(it) }
    }

    override fun onHttpFail(throwable: Throwable) {
        MLog.error("vod ad config failed: ${throwable.message}")
    }
}
