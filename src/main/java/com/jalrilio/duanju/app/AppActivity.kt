/*
 * Base Activity that is also its own HTTP listener. onHttpStart shows the loading dialog and
 * onHttpEnd hides it; a successful HttpData result toasts its message, and a failure toasts the
 * exception message. The dialog is counted, so overlapping requests keep it up until the last
 * matching hide. The title bar is found by searching the content view, so setTitle reaches it
 * without a stored field.
 */
package com.jalrilio.duanju.app

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.StringRes
import com.hjq.bar.TitleBar
import com.hjq.base.BaseActivity
import com.hjq.base.BaseDialog
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils
import com.jalrilio.duanju.http.model.HttpData

/**
 *    desc   : 业务 Activity 基类（标题栏、吐司、加载对话框，并作为网络请求的生命周期和回调）
 */
abstract class AppActivity : BaseActivity(), OnHttpListener<Any> {

    /** 加载对话框 */
    private var loadingDialog: BaseDialog? = null

    /** 对话框显示次数 */
    private var dialogCount = 0

    /**
     * 布局中的标题栏，没有则为 null
     */
    open fun getTitleBar(): TitleBar? {
        return findTitleBar(findViewById(android.R.id.content))
    }

    /**
     * Depth-first search: the view itself is checked before its children, children are checked in
     * order, and the first TitleBar found wins; a null view or no match gives null.
     */
    private fun findTitleBar(view: View?): TitleBar? {
        if (view is TitleBar) {
            return view
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findTitleBar(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        getTitleBar()?.setTitle(title)
    }

    fun toast(text: CharSequence?) {
        ToastUtils.Wqb7XiOd(text)
    }

    fun toast(@StringRes id: Int) {
        ToastUtils.NvUrEg(id)
    }

    /**
     * 显示加载对话框（可嵌套，与 hideDialog 成对调用）
     */
    open fun showDialog() {
        if (isFinishing || isDestroyed) {
            return
        }
        // Example: two requests start and the count becomes 2. The first end leaves 1 and the
        // dialog stays; the second end brings it to 0 and dismisses the dialog.
        dialogCount++
        if (loadingDialog == null) {
            loadingDialog = BaseDialog.Builder<BaseDialog.Builder<*>>(this)
                .setContentView(ProgressBar(this))
                .setCancelable(false)
                .create()
        }
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    open fun hideDialog() {
        // The floor at zero keeps an extra hideDialog from pushing the count below zero, which
        // would leave later shows unbalanced.
        if (dialogCount > 0) {
            dialogCount--
        }
        if (dialogCount == 0 && loadingDialog?.isShowing == true && !isFinishing) {
            loadingDialog?.dismiss()
        }
    }

    override fun onHttpStart(api: IRequestApi) {
        showDialog()
    }

    override fun onHttpSuccess(result: Any) {
        if (result is HttpData<*>) {
            toast(result.message)
        }
    }

    override fun onHttpFail(throwable: Throwable) {
        toast(throwable.message)
    }

    override fun onHttpEnd(api: IRequestApi) {
        hideDialog()
    }

    override fun onDestroy() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
        loadingDialog = null
        super.onDestroy()
    }
}
