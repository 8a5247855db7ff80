package com.hjq.http.listener;

import com.hjq.http.config.IRequestApi;

/** Stand-in for hjq EasyHttp's request listener: start, success, failure and end of one request, on the main thread. */
public interface OnHttpListener<T> {

    default void onHttpStart(IRequestApi api) {}

    void onHttpSuccess(T result);

    void onHttpFail(Throwable throwable);

    default void onHttpEnd(IRequestApi api) {}
}
