/*
 * getPlayUrl prefixes the url with a loopback address whose port is AppApplication.themeMode when
 * that value is positive. getPlaybackUrl only maps null to an empty string.
 */
package com.jalrilio.duanju.widget

import com.jalrilio.duanju.app.AppApplication

/**
 *    desc   : 播放地址工具（P2P 已启动时，即 AppApplication.themeMode 存有本机端口，播放走本机中继；下载与缓存仍用原地址）
 */
object AppUtils {

    fun getPlayUrl(url: String): String =
        if (AppApplication.themeMode > 0) "http://127.0.0.1:${AppApplication.themeMode}/$url" else url

    fun getPlaybackUrl(url: String?): String = url ?: ""
}
