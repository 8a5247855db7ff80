/*
 * Global title bar style: white background and black title, with title size and bar height read
 * from dimension resources.
 */
package com.jalrilio.duanju.other

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.hjq.bar.ITitleBarStyle
import com.jalrilio.duanju.R

/**
 * 标题栏全局样式
 */
class TitleBarStyle : ITitleBarStyle {

    override fun getTitleBarBackground(context: Context): Drawable =
        ColorDrawable(ContextCompat.getColor(context, R.color.white))

    override fun getTitleColor(context: Context): Int = ContextCompat.getColor(context, R.color.black)

    /**
     * getDimension returns the size in pixels as a float, already converted from the resource's
     * unit.
     */
    override fun getTitleSize(context: Context): Float = context.resources.getDimension(R.dimen.title_bar_text_size)

    /**
     * getDimensionPixelSize gives the height as whole pixels.
     */
    override fun getTitleBarHeight(context: Context): Int = context.resources.getDimensionPixelSize(R.dimen.title_bar_height)
}
