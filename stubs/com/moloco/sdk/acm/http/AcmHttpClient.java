// Stand-in for Moloco's ACM ktor client setup: an OkHttp-engine client with the User-Agent plugin.
package com.moloco.sdk.acm.http;

import com.moloco.sdk.internal.http.UserAgentConfigurer;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.HttpClientKt;
import io.ktor.client.engine.okhttp.OkHttp;
import io.ktor.client.plugins.UserAgentKt;

import kotlin.Unit;

public final class AcmHttpClient {
    public static Unit configureHttpClient(HttpClientConfig config) {
        config.install(UserAgentKt.getUserAgent(), new UserAgentConfigurer(0));
        return Unit.INSTANCE;
    }

    public static HttpClient createHttpClient() {
        return HttpClientKt.HttpClient(OkHttp.INSTANCE, new HttpClientConfigurer(0));
    }
}
