/*
 * Handles an HTTP reply with no data: success calls builder.iOdWqX, then passes the builder's
 * phone number and typed code to its listener's onConfirm, and failure toasts the throwable's
 * message.
 */
package com.jalrilio.duanju.ui.dialog

import com.jalrilio.duanju.http.model.HttpData
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils

class CheckCodeCallback(private val builder: SafeDialog.Builder) : OnHttpListener<HttpData<Void?>> {
    override fun onHttpSuccess(result: HttpData<Void?>) {
        builder.iOdWqX()
        builder.listener?.onConfirm(builder.getDialog(), builder.phoneNumber, builder.codeInput?.text.toString())
    }

    override fun onHttpFail(throwable: Throwable) {
        ToastUtils.Wqb7XiOd(throwable.message)
    }
}
