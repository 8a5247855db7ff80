// Stand-in for Moloco's ktor client setup: the User-Agent is the platform's http.agent when it has one.
package com.moloco.sdk.internal.http;

import io.ktor.client.plugins.UserAgentConfig;

import kotlin.Unit;

public final class HttpClientSetup {
    public static Unit configureUserAgent(UserAgentConfig config) {
        String agent = System.getProperty("http.agent");
        if (agent != null) {
            config.setAgent(agent);
        }
        return Unit.INSTANCE;
    }
}
