/*
 * Reports one stats event. Callers fill a WrapStasBean, whose constructor has a default for every
 * field, so only the relevant ones need to be named. setParams then copies all eight values into
 * the request.
 */
package com.jalrilio.duanju.http.api

import com.hjq.http.config.IRequestApi

/**
 * 统计上报（曝光、点击、页面、下载）
 */
class StatsApi : IRequestApi {

    override fun getApi(): String = "/api/stats/report"

    /**
     * These fields use non-null Kotlin types that start at an empty string or 0, so they are never
     * null.
     */
    private var tj_code: String = ""
    private var type_code: Int = 0
    private var data_pid: Int = 0
    private var vod_code: String = ""
    private var vod_name: String = ""
    private var position: Int = 0
    private var vod_type: Int = 0
    private var vod_id: String = ""

    fun setParams(bean: WrapStasBean): StatsApi {
        tj_code = bean.tj_code
        type_code = bean.type_code
        data_pid = bean.data_pid
        vod_code = bean.vod_code
        vod_name = bean.vod_name
        position = bean.position
        vod_type = bean.vod_type
        vod_id = bean.vod_id
        return this
    }

    class WrapStasBean(
        var tj_code: String = "",
        var type_code: Int = 0,
        var data_pid: Int = 0,
        var vod_code: String = "",
        var vod_name: String = "",
        var position: Int = 0,
        var vod_type: Int = 0,
        var vod_id: String = ""
    )
}
