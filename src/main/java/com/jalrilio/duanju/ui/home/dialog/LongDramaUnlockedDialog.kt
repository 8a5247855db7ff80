/*
 * Shows a centered, dimmed dialog that cannot be cancelled, announcing that a long drama is
 * unlocked. Two stored preferences, read once in init, shape its content. A non-blank
 * movie_open_tip replaces the description text. movie_show_button equal to 1 shows a two-button
 * row instead of the single OK button. OK and "later" only dismiss, while "go" dismisses and then
 * runs onOkCallback.
 */
package com.jalrilio.duanju.ui.home.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.other.onFunnelClick

class LongDramaUnlockedDialog(
    context: Context,
    private val onOkCallback: () -> Unit
) : Dialog(context, R.style.BaseDialog) {

    init {
        setContentView(R.layout.dialog_long_drama_unlocked)
        // The user must press a button, because back presses and outside taps do not close it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setupWindow()
        // 本地保存的 movie_open_tip 非空时覆盖描述文案
        val tip = SPUtils.getInstance().getString("movie_open_tip", "")!!
        if (tip.isNotBlank()) {
            findViewById<TextView>(R.id.tv_long_drama_unlock_desc)?.text = tip
        }
        val tvOk = findViewById<TextView>(R.id.tv_long_drama_unlock_ok)
        val llactions = findViewById<LinearLayout>(R.id.ll_long_drama_unlock_actions_double)
        // Any value other than 1, including the default 0, shows only the single OK button.
        val showButton = SPUtils.getInstance().getInt("movie_show_button", 0)
        tvOk?.isVisible = showButton !=1
        llactions?.isVisible = showButton ==1
        tvOk?.onFunnelClick {
            onOkButtonClicked(it)
        }
        findViewById<TextView>(R.id.tv_long_drama_unlock_later)?.onFunnelClick{
            onLaterClicked(it)
        }
        findViewById<TextView>(R.id.tv_long_drama_unlock_go)?.onFunnelClick {
            onGoClicked(it)
        }
    }

    private fun onOkButtonClicked(v: View) {
        dismiss()
    }
    private fun onLaterClicked(v: View) {
        dismiss()
    }
    /**
     * Only this button reaches the caller's callback, and it runs after the dialog has been
     * dismissed.
     */
    private fun onGoClicked(v: View) {
        dismiss()
        onOkCallback()
    }
    /**
     * Window attributes are set again once the window is shown, in addition to the call in init.
     */
    override fun show() {
        super.show()
        setupWindow()
    }

    private fun setupWindow() {
        window?.let { w ->
            w.setBackgroundDrawableResource(android.R.color.transparent)
            w.setGravity(Gravity.CENTER)
            val lp = w.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Darkens the content behind the dialog to 55 percent.
            lp.dimAmount = 0.55f
            w.attributes = lp
            w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }
}
