/*
 * Builds a payment-password dialog with a numeric keypad laid out as a 3-column RecyclerView grid
 * by KeyboardAdapter. In Builder.onItemClick, digit taps append to passwordBuffer and the delete
 * key removes the last entry, and after each tap PasswordView is told how many positions are
 * filled. Once six digits are in, submitPassword runs 300 ms later, joins them and passes the
 * string to OnListener.onSubmit, while the close icon leads to onCancel instead. When autoDismiss
 * is on, both paths dismiss before calling the listener, and showing or hiding the dialog reports
 * a page event through StatsUtil if the context is an AppActivity.
 */
package com.jalrilio.duanju.ui.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.aop.SingleClick
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.AppAdapter
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.widget.PasswordView
import com.hjq.base.BaseAdapter
import com.hjq.base.BaseDialog
import java.util.LinkedList

/**
 *    desc   : 支付密码弹窗
 */
class PayPasswordDialog {

    /**
     * Callbacks for the two ways the dialog ends. onCancel has an empty default, so callers may
     * implement only onSubmit.
     */
    interface OnListener {

        /**
         * 输入完成
         */
        fun onSubmit(dialog: BaseDialog?, password: String)

        /**
         * 点击取消
         */
        fun onCancel(dialog: BaseDialog?) {}
    }

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context), BaseAdapter.OnItemClickListener,
        BaseDialog.OnShowListener, BaseDialog.OnDismissListener {

        /**
         * Each view is looked up on first access, which must come after setContentView in init or
         * there is no content to search. A missing id leaves the view null, and its setter then
         * does nothing.
         */
        private val titleView: TextView? by lazy { findTitleView(this) }
        private val closeView: ImageView? by lazy { findCloseView(this) }
        private val subTitleView: TextView? by lazy { findSubTitleView(this) }
        private val moneyView: TextView? by lazy { findMoneyView(this) }
        private val passwordView: PasswordView? by lazy { findPasswordView(this) }
        private val recyclerView: RecyclerView? by lazy { findRecyclerView(this) }

        private val keyboardAdapter: KeyboardAdapter = KeyboardAdapter(context)

        init {
            setContentView(R.layout.pay_password_dialog)
            // Not cancelable, so back or an outside tap does not close it; the close icon is the
            // only route to onCancel.
            setCancelable(false)

            // 设置点击监听
            setOnClickListener(closeView)

            keyboardAdapter.setItems(KEYS.toMutableList())
            keyboardAdapter.setOnItemClickListener(this)
            recyclerView?.adapter = keyboardAdapter

            setOnShowListener(this)
            setOnDismissListener(this)
        }

        /**
         * These are declared after the init block, so they are initialized only after init has
         * run, and init must not read them.
         */
        private var listener: PayPasswordDialog.OnListener? = null
        /**
         * When true, both submit and close dismiss the dialog before the listener runs; when false
         * the caller decides when to close it.
         */
        private var autoDismiss: Boolean = true
        private val passwordBuffer: LinkedList<String> = LinkedList()

        fun setAutoDismiss(autoDismiss: Boolean): Builder {
            this.autoDismiss = autoDismiss
            return this
        }

        fun setListener(listener: PayPasswordDialog.OnListener?): Builder {
            this.listener = listener
            return this
        }

        fun setTitle(@StringRes id: Int): Builder {
            return setTitle(getString(id))
        }

        fun setTitle(text: CharSequence?): Builder {
            titleView?.text = text
            return this
        }

        fun setSubTitle(@StringRes id: Int): Builder {
            return setSubTitle(getString(id))
        }

        fun setSubTitle(text: CharSequence?): Builder {
            subTitleView?.text = text
            return this
        }

        fun setMoney(@StringRes id: Int): Builder {
            return setMoney(getString(id))
        }

        fun setMoney(money: CharSequence?): Builder {
            moneyView?.text = money
            return this
        }

        @SingleClick
        override fun onClick(view: View) {
            StatsUtil.trackClick(view)
            if (view === closeView) {
                // 自动关闭
                if (autoDismiss) {
                    dismiss()
                }

                listener?.onCancel(dialog)
            }
        }

        override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
            itemView?.let { StatsUtil.trackClick(it) }
            // The view type, not the key text, picks the action. Positions 9 and 11 hold empty
            // strings and map to empty and delete, so an empty string is never appended. Position
            // 10 is a normal key and adds "0". A tap on the empty cell matches neither branch and
            // only refreshes the filled count.
            when (keyboardAdapter.getItemViewType(position)) {
                KeyboardAdapter.TYPE_NORMAL -> {
                    // 限制输入数值
                    if (passwordBuffer.size < 6) {
                        // 输入数据
                        passwordBuffer.add(KEYS[position])
                    }

                    // Submit is deferred 300 ms, so the filledCount update below shows all six
                    // positions filled before submitPassword can dismiss.
                    if (passwordBuffer.size == 6) {
                        postDelayed({ submitPassword(this) }, 300)
                    }
                }
                KeyboardAdapter.TYPE_DELETE -> {
                    // 回退数据
                    if (passwordBuffer.isNotEmpty()) {
                        passwordBuffer.removeLast()
                    }
                }
            }

            passwordView?.filledCount = passwordBuffer.size
        }

        override fun onDismiss(dialog: BaseDialog?) {
            // 统计上报
            val context = context
            if (context is AppActivity) {
                // Reports the dialog's class name, or Builder's if there is no dialog. onShow
                // follows the same rule with "view" instead of "hidden".
                val simpleName: String = (dialog?.javaClass ?: Builder::class.java).simpleName
                StatsUtil.logPageEvent(context, "hidden", simpleName)
            }
        }

        override fun onShow(dialog: BaseDialog?) {
            // 统计上报
            val context = context
            if (context is AppActivity) {
                val simpleName: String = (dialog?.javaClass ?: Builder::class.java).simpleName
                StatsUtil.logPageEvent(context, "view", simpleName)
            }
        }

        companion object {

            /**
             * 软键盘列表
             */
            private val KEYS = arrayOf(
                "1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", ""
            )

            private fun findTitleView(builder: Builder): TextView? {
                return builder.findViewById(R.id.tv_pay_title)
            }

            private fun findCloseView(builder: Builder): ImageView? {
                return builder.findViewById(R.id.iv_pay_close)
            }

            private fun findSubTitleView(builder: Builder): TextView? {
                return builder.findViewById(R.id.tv_pay_sub_title)
            }

            private fun findMoneyView(builder: Builder): TextView? {
                return builder.findViewById(R.id.tv_pay_money)
            }

            private fun findPasswordView(builder: Builder): PasswordView? {
                return builder.findViewById(R.id.pw_pay_view)
            }

            private fun findRecyclerView(builder: Builder): RecyclerView? {
                return builder.findViewById(R.id.rv_pay_list)
            }

            /**
             * Joins the buffer in entry order, so taps 1, 2, 3, 4, 5, 6 give "123456". When
             * autoDismiss is on, the dismiss happens before onSubmit.
             */
            private fun submitPassword(builder: Builder) {
                // 自动关闭
                if (builder.autoDismiss) {
                    builder.dismiss()
                }
                val password = StringBuilder()
                for (key in builder.passwordBuffer) {
                    password.append(key)
                }
                builder.listener?.onSubmit(builder.dialog, password.toString())
            }
        }
    }

    /**
     * 键盘适配器
     */
    class KeyboardAdapter(context: Context) : AppAdapter<String>(context) {

        /**
         * Delete and empty cells use fixed layouts with nothing to bind. Every other position gets
         * a ViewHolder that shows its key text.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
            return when (viewType) {
                TYPE_DELETE -> SimpleViewHolder(R.layout.pay_password_delete_item)
                TYPE_EMPTY -> SimpleViewHolder(R.layout.pay_password_empty_item)
                else -> ViewHolder()
            }
        }

        override fun onCreateLayoutManager(context: Context): RecyclerView.LayoutManager {
            // Three columns turn the twelve keys into four rows.
            return GridLayoutManager(appContext, 3)
        }

        /**
         * Positions are fixed: 11 is delete, 9 is empty and all others are digit keys, so the item
         * list must keep the KEYS order.
         */
        override fun getItemViewType(position: Int): Int {
            return when (position) {
                11 -> 1
                9 -> 2
                else -> 0
            }
        }

        private inner class ViewHolder : AppViewHolder(R.layout.pay_password_normal_item) {
            /**
             * Casts the item's root view, so pay_password_normal_item must have a TextView as its
             * root.
             */
            private val textView: TextView by lazy { itemView as TextView }

            override fun onBind(position: Int) {
                textView.text = items[position]
            }
        }

        companion object {
            const val TYPE_NORMAL: Int = 0
            const val TYPE_DELETE: Int = 1
            const val TYPE_EMPTY: Int = 2
        }
    }
}
