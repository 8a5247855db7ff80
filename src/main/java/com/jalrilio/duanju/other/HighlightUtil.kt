/*
 * Colours every case-insensitive match of a keyword inside a text and sets the spanned result on a
 * TextView.
 */
package com.jalrilio.duanju.other

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * 关键字高亮
 */
object HighlightUtil {

    /**
     * 把 text 中出现的每个 keyword（不区分大小写）标成 color，再设给 textView
     */
    fun highlight(textView: TextView?, text: String?, keyword: String?, color: Int) {
        // A null text becomes empty, and a null or empty keyword sets the text without colour.
        val content = text ?: ""
        val span = SpannableString(content)
        if (!keyword.isNullOrEmpty()) {
            var start = content.indexOf(keyword, ignoreCase = true)
            while (start >= 0) {
                // Each match gets its own span object, because setting one span object again would
                // move it rather than add a second.
                span.setSpan(ForegroundColorSpan(color), start, start + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The search resumes after the whole match, so matches never overlap: in Abcabc
                // with keyword bc, ranges 1..3 and 4..6 are coloured; in aaa with keyword aa, only
                // 0..2 is.
                start = content.indexOf(keyword, start + keyword.length, ignoreCase = true)
            }
        }
        textView?.text = span
    }
}
