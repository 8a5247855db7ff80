/*
 * Converts dp to pixels with the system display density, adding 0.5 to round; for example, 10 dp
 * at density 2.75 gives 28.
 */
package com.jalrilio.duanju.ui.home.widget

import android.content.res.Resources

/**
 * dp 转 px（按系统屏幕密度，四舍五入）
 */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this)

val Int.dp: Int get() = dpToPx(this)

/**
 * 网格间距（dp 转 px）
 */
fun gridSpacing(dp: Int): Int = dpToPx(dp)
