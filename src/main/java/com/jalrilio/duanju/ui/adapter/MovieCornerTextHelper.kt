/*
 * Builds a cover badge text from a drama bean. Multi-episode entries get an update count,
 * completed ones get a two-size score, and everything else gets empty text.
 */
package com.jalrilio.duanju.ui.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import com.blankj.utilcode.util.Utils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.http.api.VodDataBean
import java.util.Locale

/**
 * 封面角标文字：完结显示豆瓣评分（整数大号、小数小号），未完结显示“更新至 N”
 */
object MovieCornerTextHelper {

    fun createCornerText(bean: VodDataBean, bigSize: Int, smallSize: Int): CharSequence {
        // Any vod_total above 1 wins; for example, 12 gives the update label, a space and 12.
        if (bean.vod_total > 1) {
            return Utils.getApp().getString(R.string.vod_update_to) + " " + bean.vod_total
        }
        if (bean.vod_total != 1 || bean.vod_douban_score <= 0) {
            return ""
        }
        // Locale.US fixes the separator as '.', so 7.6 becomes "7.6" with dotIndex 1: "7" is drawn
        // in bigSize dp and ".6" in smallSize dp.
        val score = String.format(Locale.US, "%.1f", bean.vod_douban_score)
        val dotIndex = score.indexOf('.').let { if (it > 0) it else score.length }
        val spannable = SpannableString(score)
        spannable.setSpan(AbsoluteSizeSpan(bigSize, true), 0, dotIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        if (dotIndex < score.length) {
            spannable.setSpan(AbsoluteSizeSpan(smallSize, true), dotIndex, score.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return spannable
    }

    fun hasContent(text: CharSequence?): Boolean = !TextUtils.isEmpty(text)
}
