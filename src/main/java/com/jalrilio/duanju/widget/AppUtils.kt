package com.jalrilio.duanju.widget

/**
 *    desc   : 播放地址工具（P2P 加速未接入时，播放与下载都直接使用原地址）
 */
object AppUtils {

    fun getPlayUrl(url: String): String = url

    fun getPlaybackUrl(url: String?): String = url ?: ""
}
