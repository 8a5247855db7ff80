/*
 * Builds the toast view: white, centred text on the toast_bg drawable.
 */
package com.jalrilio.duanju.other

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.hjq.toast.config.IToastStyle
import com.jalrilio.duanju.R

/**
 * 吐司全局样式
 */
class ToastStyle : IToastStyle<TextView> {

    override fun createView(context: Context): TextView {
        val textView = TextView(context)
        textView.setTextColor(context.getColor(R.color.white))
        textView.setBackgroundResource(R.drawable.toast_bg)
        val padding = context.resources.getDimensionPixelSize(R.dimen.toast_padding)
        // Vertical padding is half the horizontal: a 16 px toast_padding gives 16 px left and
        // right and 8 px top and bottom.
        textView.setPadding(padding, padding / 2, padding, padding / 2)
        textView.gravity = Gravity.CENTER
        return textView
    }
}
