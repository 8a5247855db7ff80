package com.hjq.toast.config;

/** Stand-in for hjq Toast's interceptor: sees each text before it is shown. */
public interface IToastInterceptor {

    /** Returns true to drop the toast. */
    boolean intercept(CharSequence text);
}
