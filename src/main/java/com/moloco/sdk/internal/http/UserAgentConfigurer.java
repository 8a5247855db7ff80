/*
 * Adapts HttpClientSetup.configureUserAgent to a Kotlin Function1, casting its single argument to
 * ktor's UserAgentConfig before delegating and returning the result.
 */
package com.moloco.sdk.internal.http;

import io.ktor.client.plugins.UserAgentConfig;

import kotlin.jvm.functions.Function1;

public final class UserAgentConfigurer implements Function1 {
    public UserAgentConfigurer() {
    }

    @Override
    public final Object invoke(Object obj) {
        return HttpClientSetup.configureUserAgent((UserAgentConfig) obj);
    }

    public UserAgentConfigurer(int i) {
    }
}
