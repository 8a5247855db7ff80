package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

/** Stand-in for hjq EasyHttp's POST request; the parameters go in a form body. */
public final class PostRequest extends HttpRequest<PostRequest> {

    public PostRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }
}
