/*
 * Clickable span that opens its URL with an ACTION_VIEW intent and draws the linked text
 * underlined.
 */
package com.jalrilio.duanju.other

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * 文本中的链接：点击后用浏览器打开
 */
class UrlClickableSpan(private val url: String, private val textView: TextView) : ClickableSpan() {

    override fun onClick(widget: View) {
        // Uses the TextView's context rather than the clicked widget passed in.
        val context = textView.context
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            MLog.error("open url failed: $url")
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
