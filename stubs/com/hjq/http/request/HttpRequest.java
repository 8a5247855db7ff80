package com.hjq.http.request;

/** Stand-in for hjq EasyHttp's request: one call of an API to the configured server. */
public abstract class HttpRequest<T extends HttpRequest<?>> {
}
