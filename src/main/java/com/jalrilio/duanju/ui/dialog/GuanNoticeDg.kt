/*
 * Shows a notice dialog filled from an ad position record: its title, button label and linkified
 * content go into the layout, and the button opens jump_url in a viewer only when ad_type is 3 and
 * the URL is non-empty. When the host context is an AppActivity, StatsUtil receives view and
 * hidden events. dismissCallback runs after the hidden event on every dismissal.
 */
package com.jalrilio.duanju.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.AdConfigApi
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.onFunnelClick
import com.jalrilio.duanju.other.StatsUtil

class GuanNoticeDg(mContext: Context, adPositionBean: AdConfigApi.AdPositionBean) : Dialog(mContext) {

    var dismissCallback: (() -> Unit)? = null
    /**
     * Only the show and dismiss listeners read this, casting it when the event fires; a context
     * that is not an AppActivity leaves both events untracked.
     */
    var hostContext: Context = mContext
    /**
     * The text views get their values once in init, but the button click reads ad_type and
     * jump_url at tap time, so reassigning this later changes the link but not the visible text.
     */
    var adPosition: AdConfigApi.AdPositionBean = adPositionBean

    init {
        setContentView(R.layout.dg_guan_notice)

        setOnShowListener { dialog ->
            val activity = hostContext as? AppActivity
            if (activity != null) {
                StatsUtil.trackEvent(activity, "view", GuanNoticeDg::class.java.simpleName)
            }
        }
        setOnDismissListener {
            val activity = hostContext as? AppActivity
            if (activity != null) {
                StatsUtil.trackEvent(activity, "hidden", GuanNoticeDg::class.java.simpleName)
            }
            dismissCallback?.invoke()
        }
        // A transparent background lets the layout draw its own shape, and a dimAmount of 0.6
        // darkens the screen behind the dialog.
        window!!.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            val layoutParams: WindowManager.LayoutParams = attributes
            layoutParams.dimAmount = 0.6f
            attributes = layoutParams
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) // 添加FLAG_DIM_BEHIND
        }

        val iv_close = findViewById<ImageView>(R.id.iv_close)
        // Only the value 1 wires up the close icon. Any other value hides it and ignores outside
        // touches, and the button does not dismiss either.
        if (adPosition.is_allow_close == 1) {
            iv_close.onFunnelClick {
                dismiss()
            }
        }else{
            setCanceledOnTouchOutside(false)
            iv_close.visibility = View.GONE
        }

        val tv_title = findViewById<TextView>(R.id.tv_title)
        tv_title.text = adPosition.title

        val tv_btn = findViewById<AppCompatTextView>(R.id.tv_btn)
        tv_btn.text = adPosition.btn_content
        tv_btn.onFunnelClick {
            if (adPosition.ad_type == 3 && !TextUtils.isEmpty(adPosition.jump_url)) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(adPosition.jump_url))
                context.startActivity(intent)
            }
        }

        val tv_subtitle = findViewById<TextView>(R.id.tv_subtitle)
        FunUtil.linkifyText(adPosition.content, tv_subtitle);

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key-down is consumed before the default dialog handling, whatever
        // is_allow_close says.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键被点击
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
