/*
 * Handles an HTTP reply with no data: success toasts the send hint, starts the builder's countdown
 * and calls mLsFaT(false), the same steps as SafeDialog's countdown click, and failure toasts the
 * message.
 */
package com.jalrilio.duanju.ui.dialog

import com.jalrilio.duanju.R
import com.jalrilio.duanju.http.model.HttpData
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils

class SendCodeCallback(private val builder: SafeDialog.Builder) : OnHttpListener<HttpData<Void?>> {
    override fun onHttpSuccess(result: HttpData<Void?>) {
        ToastUtils.NvUrEg(R.string.common_code_send_hint)
        builder.countdown?.pLkY9nD()
        builder.mLsFaT(false)
    }

    override fun onHttpFail(throwable: Throwable) {
        ToastUtils.Wqb7XiOd(throwable.message)
    }
}
