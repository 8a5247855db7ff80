/*
 * Opens the system share chooser with plain text.
 */
package com.jalrilio.duanju.ui.home.util

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * 系统分享
 */
object ShareUtils {

    /**
     * 分享文本 content，title 为选择器标题
     */
    fun share(context: Context, content: String?, title: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, content ?: "")
        val chooser = Intent.createChooser(intent, title)
        // When the context is not an Activity, the chooser needs FLAG_ACTIVITY_NEW_TASK to start.
        if (context !is Activity) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
    }
}
