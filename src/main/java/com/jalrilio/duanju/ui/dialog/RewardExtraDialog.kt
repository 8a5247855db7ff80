/*
 * A dimmed dialog with a transparent background that shows a base reward and an ad reward, filling
 * its texts from string resources formatted with the two amounts. Each button dismisses the dialog
 * first and then runs the caller's callback. Show and dismiss are reported to StatsUtil as page
 * events when the host is an AppActivity. Outside taps and the back key do not close it.
 */
package com.jalrilio.duanju.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.onFunnelClick

class RewardExtraDialog(
    mContext: Context,
    val baseReward: Int,
    val adReward: Int,
    val onWatchAdClick: () -> Unit,
    val onCloseClick: (() -> Unit)? = null
) : Dialog(mContext) {
    var hostContext: Context = mContext
    init {
        setContentView(R.layout.dialog_reward_extra)
        setOnShowListener { 
            // The safe cast returns from the lambda without tracking when the context is not an
            // AppActivity.
            StatsUtil.trackPageEvent(hostContext as? AppActivity ?: return@setOnShowListener, "view", "RewardExtraDialog")
        }
        setOnDismissListener {
            StatsUtil.trackPageEvent(hostContext as? AppActivity ?: return@setOnDismissListener, "hidden", "RewardExtraDialog")
        }
        window!!.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            val lp = attributes
            lp.dimAmount = 0.6f
            attributes = lp
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // The close icon always dismisses; onCloseClick is optional and skipped when null.
        findViewById<View>(R.id.iv_close)!!.onFunnelClick {
            dismiss()
            onCloseClick?.invoke()
        }
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_title).text = hostContext.getString(R.string.reward_extra_title)
        // The resource string is a format pattern filled with baseReward; the button's pattern is
        // filled with adReward in the same way.
        findViewById<TextView>(R.id.tv_base_reward).text = String.format(hostContext.getString(R.string.reward_extra_base), baseReward)
        val watchAdButton = findViewById<TextView>(R.id.btn_watch_ad)
        watchAdButton.text = String.format(hostContext.getString(R.string.reward_extra_btn), adReward)
        watchAdButton!!.onFunnelClick {
            dismiss()
            onWatchAdClick()
        }
    }

    /**
     * Consumes the back key, so the user can close the dialog only through its buttons; other keys
     * get default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        return super.onKeyDown(keyCode, event)
    }
}
