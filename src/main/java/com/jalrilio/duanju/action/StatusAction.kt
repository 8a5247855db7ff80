/*
 * Default status-layout behaviour for any class that can supply a StatusLayout. Each method
 * fetches the layout once and does nothing when it is null. showEmpty passes no retry listener.
 * showError shows the network icon and text when NetworkUtils reports no connection, and the
 * request-error pair otherwise, passing the listener on in both cases.
 */
package com.jalrilio.duanju.action

import com.blankj.utilcode.util.NetworkUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.widget.StatusLayout

/**
 *    desc   : 状态布局意图（完成、空数据、错误）
 */
interface StatusAction {

    /**
     * 获取状态布局
     */
    fun getStatusLayout(): StatusLayout?

    /**
     * 显示完成
     */
    fun showComplete() {
        getStatusLayout()?.hide()
    }

    /**
     * 显示空提示
     */
    fun showEmpty() {
        val layout = getStatusLayout() ?: return
        layout.show(R.drawable.status_empty_ic, layout.context.getString(R.string.status_layout_no_data), null)
    }

    /**
     * 显示错误提示：断网时提示网络，否则提示请求出错，点击重试
     */
    fun showError(listener: StatusLayout.OnRetryListener?) {
        val layout = getStatusLayout() ?: return
        if (NetworkUtils.isConnected()) {
            layout.show(R.drawable.status_error_ic, layout.context.getString(R.string.status_layout_error_request), listener)
        } else {
            layout.show(R.drawable.status_network_ic, layout.context.getString(R.string.status_layout_error_network), listener)
        }
    }
}
