/*
 * Builds a code-entry dialog on top of CommonDialog that shows a fixed phone number, masked in the
 * middle, and a countdown view for requesting a code. Confirm checks the typed code's length
 * against the sms_code_length integer resource, then calls iOdWqX and passes the phone number and
 * code to the OnListener. Cancel calls iOdWqX and then onCancel. The builder itself serves as the
 * click, show and dismiss listener, and show and dismiss report page events to StatsUtil.
 */
package com.jalrilio.duanju.ui.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.aop.SingleClick
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.other.StatsUtil
import com.hjq.base.BaseDialog
import com.hjq.toast.ToastUtils
import com.hjq.widget.view.CountdownView

class SafeDialog {

    interface OnListener {

        /**
         * 点击确定
         */
        fun onConfirm(dialog: BaseDialog?, phone: String, code: String)

        /**
         * 点击取消
         */
        fun onCancel(dialog: BaseDialog?) {}
    }

    class Builder(context: Context) : CommonDialog.Builder<Builder>(context), BaseDialog.OnShowListener, BaseDialog.OnDismissListener{

        /** 验证码输入框  */
        val codeInput: EditText? by lazy { findViewById(R.id.et_safe_code) }

        /** 获取验证码按钮  */
        val countdown: CountdownView? by lazy { findViewById(R.id.cv_safe_countdown) }

        /** 手机号码显示  */
        val phoneView: TextView? by lazy { findViewById(R.id.tv_safe_phone) }

        /** 手机号码  */
        @JvmField
        val phoneNumber = "12300004567"

        /** 事件监听  */
        @JvmField
        var listener: OnListener? = null

        /**
         * countdown is first read in this block after setCustomView, so its lazy lookup runs once
         * the custom layout is set.
         */
        init {
            setTitle(R.string.safe_title)
            setCustomView(R.layout.safe_dialog)
            setOnClickListener(countdown)
            setOnShowListener(this)
            setOnDismissListener(this)

            // Keeps the first three and last four digits, so 12300004567 becomes 123****4567.
            phoneView?.text = String.format("%s****%s", "12300004567".substring(0, 3),
                "12300004567".substring("12300004567".length - 4))
        }

        fun setCodeText(code: String?): Builder {
            codeInput?.setText(code)
            return this
        }

        fun setListener(listener: OnListener?): Builder {
            this.listener = listener
            return this
        }

        @SingleClick
        override fun onClick(view: View) {
            StatsUtil.trackClick(view)
            val viewId = view.id

            // This branch only toasts, starts the countdown and calls mLsFaT(false); it sends no
            // request itself.
            if (viewId == R.id.cv_safe_countdown) {
                ToastUtils.NvUrEg(R.string.common_code_send_hint)
                countdown?.pLkY9nD()
                mLsFaT(false)
                return
            }

            if (viewId == R.id.tv_ui_confirm) {
                // 检查输入是否合法
                if (codeInput?.text.toString().length != getResources().getInteger(R.integer.sms_code_length)) {
                    ToastUtils.NvUrEg(R.string.common_code_error_hint)
                    return
                }
                iOdWqX()
                listener?.onConfirm(getDialog(), phoneNumber, codeInput?.text.toString())
                return
            }

            if (viewId == R.id.tv_ui_cancel) {
                iOdWqX()
                listener?.onCancel(getDialog())
            }
        }

        override fun onDismiss(dialog: BaseDialog?) {
            // Falls back to the Builder class name when dialog is null, and tracks nothing unless
            // the context is an AppActivity.
            StatsUtil.trackPageEvent(getContext() as? AppActivity ?: return, "hidden", (dialog?.javaClass ?: Builder::class.java).simpleName)
        }

        override fun onShow(dialog: BaseDialog?) {
            StatsUtil.trackPageEvent(getContext() as? AppActivity ?: return, "view", (dialog?.javaClass ?: Builder::class.java).simpleName)
        }
    }
}
