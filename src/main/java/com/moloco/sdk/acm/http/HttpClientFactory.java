/*
 * Wraps AcmHttpClient.createHttpClient as a Kotlin Function0, returning whatever that call gives
 * each time invoke runs.
 */
package com.moloco.sdk.acm.http;

import kotlin.jvm.functions.Function0;

public final class HttpClientFactory implements Function0 {
    public HttpClientFactory() {
    }

    @Override
    public final Object invoke() {
        return AcmHttpClient.createHttpClient();
    }

    public HttpClientFactory(int i) {
    }
}
