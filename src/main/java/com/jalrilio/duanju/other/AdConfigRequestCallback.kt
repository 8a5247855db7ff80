package com.jalrilio.duanju.other

import com.hjq.http.listener.OnHttpListener
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.AdConfigApi
import com.jalrilio.duanju.http.model.HttpData

/**
 * 广告位配置回调：保存到 SP，供各广告位读取
 */
class AdConfigRequestCallback(activity: AppActivity) : OnHttpListener<HttpData<AdConfigApi.Bean>> {

    override fun onHttpSuccess(result: HttpData<AdConfigApi.Bean>) {
        result.result?.let { MineSpUtils.saveAdConfig(it) }
    }

    override fun onHttpFail(throwable: Throwable) {
        MLog.error("ad config failed: ${throwable.message}")
    }
}
