/*
 * Base builder for the app's standard dialog: a title, a container for custom content, and cancel
 * and confirm buttons. The self type B lets subclasses such as MessageDialog.Builder chain these
 * setters and get their own builder type back, through an unchecked cast. Button clicks reach the
 * builder's onClick via BaseDialog's listener wiring. Subclasses call autoDismiss there before
 * notifying their own listeners.
 */
package com.jalrilio.duanju.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.jalrilio.duanju.R
import com.hjq.base.BaseDialog

/**
 *    desc   : 项目通用 Dialog 布局封装（标题、自定义内容、取消和确定按钮）
 */
class CommonDialog {

    @Suppress("UNCHECKED_CAST")
    open class Builder<B : Builder<B>>(context: Context) : BaseDialog.Builder<B>(context) {

        /**
         * Default true: a button click closes the dialog unless setAutoDismiss(false) is called.
         */
        private var autoDismiss = true

        private val containerLayout: ViewGroup? by lazy { findViewById(R.id.ll_ui_container) }
        private val titleView: TextView? by lazy { findViewById(R.id.tv_ui_title) }
        private val cancelView: TextView? by lazy { findViewById(R.id.tv_ui_cancel) }
        private val confirmView: TextView? by lazy { findViewById(R.id.tv_ui_confirm) }

        init {
            // Must come before setOnClickListener, whose arguments trigger the lazy lookups of the
            // button views in this layout.
            setContentView(R.layout.ui_dialog)
            setWidth(context.resources.getDimensionPixelSize(R.dimen.common_dialog_width))
            setOnClickListener(cancelView, confirmView)
        }

        fun setCustomView(@LayoutRes id: Int): B {
            // Inflates with the container's layout params but without attaching, so the other
            // overload adds the view exactly once.
            return setCustomView(LayoutInflater.from(context).inflate(id, containerLayout, false))
        }

        fun setCustomView(view: View): B {
            containerLayout?.addView(view)
            return this as B
        }

        fun setTitle(@StringRes id: Int): B {
            return setTitle(getString(id))
        }

        fun setTitle(text: CharSequence?): B {
            titleView?.text = text
            return this as B
        }

        fun setCancel(@StringRes id: Int): B {
            return setCancel(getString(id))
        }

        /**
         * 空文本隐藏取消按钮
         */
        fun setCancel(text: CharSequence?): B {
            cancelView?.text = text
            cancelView?.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            return this as B
        }

        fun setConfirm(@StringRes id: Int): B {
            return setConfirm(getString(id))
        }

        fun setConfirm(text: CharSequence?): B {
            confirmView?.text = text
            return this as B
        }

        fun setAutoDismiss(dismiss: Boolean): B {
            autoDismiss = dismiss
            return this as B
        }

        /**
         * 开启自动消失时关闭对话框
         */
        fun autoDismiss() {
            if (autoDismiss) {
                dismiss()
            }
        }
    }
}
