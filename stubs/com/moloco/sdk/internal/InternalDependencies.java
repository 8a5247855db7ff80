// Stand-in for Moloco's dependency wiring: the ORTB API gets the deferred ACM HTTP client.
package com.moloco.sdk.internal;

import com.moloco.sdk.acm.http.HttpClientFactory;

public final class InternalDependencies {
    public static Object provideOrtbDependency() {
        return new HttpClientFactory(0);
    }
}
