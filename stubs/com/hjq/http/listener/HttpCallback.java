package com.hjq.http.listener;

import com.hjq.http.config.IRequestApi;

/** Stand-in for hjq EasyHttp's older callback: onSucceed/onFail, start and end handed on to the wrapped listener. */
@SuppressWarnings("rawtypes")
public class HttpCallback<T> implements OnHttpListener<T> {

    private final OnHttpListener mListener;

    public HttpCallback(OnHttpListener listener) {
        mListener = listener;
    }

    @Override
    public void onHttpStart(IRequestApi api) {
        if (mListener != null) {
            mListener.onHttpStart(api);
        }
    }

    @Override
    public void onHttpSuccess(T result) {
        onSucceed(result);
    }

    @Override
    public void onHttpFail(Throwable throwable) {
        onFail(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
    }

    @Override
    public void onHttpEnd(IRequestApi api) {
        if (mListener != null) {
            mListener.onHttpEnd(api);
        }
    }

    /**
     * Empty here; the library's callback hands success and failure on to the wrapped listener.
     */
    public void onSucceed(T result) {}

    public void onFail(Exception e) {}
}
