/*
 * Builds a CommonDialog around one RegexEditText whose text, hint and input regex the chained
 * setters fill in. Taps on the confirm or cancel view and the keyboard Done action all go through
 * onClick, which records the click, calls autoDismiss and then notifies the OnListener. On show
 * and dismiss the builder reports to StatsUtil when the context is an AppActivity, and it opens or
 * hides the soft keyboard for the input.
 */
package com.jalrilio.duanju.ui.dialog

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.StringRes
import com.jalrilio.duanju.R
import com.jalrilio.duanju.aop.SingleClick
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.other.StatsUtil
import com.hjq.base.BaseDialog
import com.hjq.widget.view.RegexEditText

/**
 *    desc : 带输入框的 Dialog
 */
class InputDialog {

    class Builder(context: Context) : CommonDialog.Builder<Builder>(context),
        BaseDialog.OnShowListener,
        BaseDialog.OnDismissListener, TextView.OnEditorActionListener {

        private val editText: RegexEditText? by lazy { findViewById(R.id.tv_input_message) }
        private var listener: OnListener? = null

        init {
            setCustomView(R.layout.input_dialog)

            editText?.setOnEditorActionListener(this)
            setOnShowListener(this)
            setOnDismissListener(this)
        }

        fun setMessageRes(@StringRes id: Int): Builder {
            return setMessage(getString(id))
        }

        fun setMessage(text: CharSequence?): Builder {
            editText?.setText(text)
            // 如果当前有文本，就把光标移到文本末
            editText?.text?.let {
                val length = it.length
                // Empty text leaves focus and cursor as they are. For "hello" the cursor goes to
                // index 5.
                if (length > 0) {
                    editText?.requestFocus()
                    editText?.setSelection(length)
                }
            }
            return this
        }

        fun setHintRes(@StringRes id: Int): Builder {
            return setHint(getString(id))
        }

        fun setHint(text: CharSequence?): Builder {
            editText?.setHint(text)
            return this
        }

        fun setInputText(text: String?): Builder {
            // Passes the string to the field's setInputRegex and does not change the field's text.
            editText?.setInputRegex(text)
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
            // autoDismiss runs before the listener is notified. Confirm then reads the text,
            // giving an empty string when the field is missing. Clicks on any other id are only
            // tracked.
            if (viewId == R.id.tv_ui_confirm) {
                autoDismiss()
                listener?.onConfirm(dialog, editText?.text?.toString() ?: "")
            } else if (viewId == R.id.tv_ui_cancel) {
                autoDismiss()
                listener?.onCancel(dialog)
            }
        }

        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Done goes through onClick, so it is tracked and handled like a confirm tap. It is
            // reported as handled even when the confirm view is absent; other actions return false
            // and fall through to default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val commitView: View? = findViewById(R.id.tv_ui_confirm)
                if (commitView != null) {
                    onClick(commitView)
                }
                return true
            }
            return false
        }

        override fun onShow(dialog: BaseDialog?) {
            val activity = context as? AppActivity
            if (activity != null) {
                // Uses the dialog's class name, or the builder's own class name when the dialog is
                // null.
                val simpleName = dialog?.javaClass?.simpleName ?: javaClass.simpleName
                StatsUtil.trackEvent(activity, "view", simpleName)
            }
            // The keyboard is shown 500 ms after the dialog shows.
            postDelayed({ showKeyboard(editText) }, 500)
        }

        override fun onDismiss(dialog: BaseDialog?) {
            val activity = context as? AppActivity
            if (activity != null) {
                val simpleName = dialog?.javaClass?.simpleName ?: javaClass.simpleName
                StatsUtil.trackEvent(activity, "hidden", simpleName)
            }
            hideKeyboard(editText)
        }
    }

    interface OnListener {

        fun onConfirm(dialog: BaseDialog?, content: String)

        /**
         * The empty default body means implementers only have to supply onConfirm.
         */
        fun onCancel(dialog: BaseDialog?) {}
    }
}
