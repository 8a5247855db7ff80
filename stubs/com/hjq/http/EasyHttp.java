package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.HttpRequest;
import com.hjq.http.request.PostRequest;

/** Stand-in for hjq EasyHttp's entry point: a POST request bound to a lifecycle owner, and cancelling all requests. */
public final class EasyHttp {

    private EasyHttp() {}

    public static PostRequest post(LifecycleOwner lifecycleOwner) {
        return new PostRequest(lifecycleOwner);
    }

    /** Cancels all requests under way. */
    public static void cancel() {
        HttpRequest.cancelAll();
    }
}
