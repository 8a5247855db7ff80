/*
 * Shows a rules text in a dimmed dialog with a transparent background and a title from a string
 * resource. The layout's button is hidden, so the close icon is the user's only way out. Show and
 * dismiss are sent to StatsUtil as page events when the host context is an AppActivity.
 */
package com.jalrilio.duanju.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.onFunnelClick

class RulesNoticeDg(mContext: Context, val rules: String) :
    Dialog(mContext) {
    var hostContext: Context = mContext
    init {
        setContentView(R.layout.dg_guan_notice)
        setOnShowListener { 
            StatsUtil.trackPageEvent(hostContext as? AppActivity ?: return@setOnShowListener, "view", "RulesNoticeDg")
        }
        setOnDismissListener {
            StatsUtil.trackPageEvent(hostContext as? AppActivity ?: return@setOnDismissListener, "hidden", "RulesNoticeDg")
        }
        window!!.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            val lp = attributes
            lp.dimAmount = 0.6f
            attributes = lp
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        findViewById<ImageView>(R.id.iv_close)!!.onFunnelClick {
            dismiss()
        }
        // Outside taps are ignored, and onKeyDown ignores the back key.
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_title).text = hostContext.getString(R.string.task_award_rule)
        // GONE removes the button from layout so it takes no space.
        findViewById<AppCompatTextView>(R.id.tv_btn).visibility = View.GONE
        // rules is shown exactly as passed, with no formatting.
        findViewById<TextView>(R.id.tv_subtitle).text = rules
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        return super.onKeyDown(keyCode, event)
    }
}
