/*
 * Logs each toast's text through MLog.info and returns false, so the toast is still shown.
 */
package com.jalrilio.duanju.other

import com.hjq.toast.config.IToastInterceptor

/**
 * 吐司拦截器：记录每条吐司内容，不拦截
 */
class ToastLogInterceptor : IToastInterceptor {

    override fun intercept(text: CharSequence): Boolean {
        MLog.info("Toast: $text")
        return false
    }
}
