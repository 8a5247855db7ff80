/*
 * Message dialog built on CommonDialog. It adds a message view to the shared container and
 * forwards confirm and cancel clicks to an OnListener. Each click runs autoDismiss first and then
 * calls the listener with the dialog, which may already be dismissed.
 */
package com.jalrilio.duanju.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.jalrilio.duanju.R
import com.jalrilio.duanju.aop.SingleClick
import com.hjq.base.BaseDialog

/**
 *    desc   : 消息对话框
 */
class MessageDialog {

    class Builder(context: Context) : CommonDialog.Builder<Builder>(context) {

        private val messageView: TextView? by lazy { findViewById(R.id.tv_message_message) }
        private var listener: OnListener? = null

        init {
            // Added in init so the message view exists before setMessage looks it up.
            setCustomView(R.layout.message_dialog)
        }

        fun setMessage(@StringRes id: Int): Builder {
            return setMessage(getString(id))
        }

        fun setMessage(text: CharSequence?): Builder {
            messageView?.text = text
            return this
        }

        fun setListener(listener: OnListener?): Builder {
            this.listener = listener
            return this
        }

        @SingleClick
        override fun onClick(view: View) {
            // Clicks on other ids are ignored.
            when (view.id) {
                R.id.tv_ui_confirm -> {
                    autoDismiss()
                    listener?.onConfirm(dialog)
                }
                R.id.tv_ui_cancel -> {
                    autoDismiss()
                    listener?.onCancel(dialog)
                }
            }
        }
    }

    interface OnListener {

        fun onConfirm(dialog: BaseDialog?)

        /**
         * Empty default, so callers only need to implement onConfirm.
         */
        fun onCancel(dialog: BaseDialog?) {}
    }
}
