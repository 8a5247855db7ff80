/*
 * Adapts AcmHttpClient.configureHttpClient to a Kotlin Function1 that returns the delegate's
 * result.
 */
package com.moloco.sdk.acm.http;

import io.ktor.client.HttpClientConfig;

import kotlin.jvm.functions.Function1;

public final class HttpClientConfigurer implements Function1 {
    public HttpClientConfigurer() {
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not an HttpClientConfig fails here with a ClassCastException before
        // the delegate runs.
        return AcmHttpClient.configureHttpClient((HttpClientConfig) obj);
    }

    public HttpClientConfigurer(int i) {
    }
}
