/*
 * Forces AppCompat night mode off for the whole app, so light resources are used even when the
 * system is dark.
 */
package com.jalrilio.duanju.other

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate

/**
 * 深色模式工具：应用只有浅色主题，启动时固定为浅色
 */
object DarkModeUtils {

    @JvmStatic
    fun init(application: Application) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
