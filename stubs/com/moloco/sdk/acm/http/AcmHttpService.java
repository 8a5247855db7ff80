// Stand-in for Moloco's ACM HTTP service: a plain instance, nothing is sent.
package com.moloco.sdk.acm.http;

public final class AcmHttpService {
    public static AcmHttpService createInstance() {
        return new AcmHttpService();
    }
}
