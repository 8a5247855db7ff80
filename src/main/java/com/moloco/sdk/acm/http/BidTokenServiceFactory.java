/*
 * Wraps AcmHttpService.createInstance as a Kotlin Function0, returning whatever that call gives
 * each time invoke runs.
 */
package com.moloco.sdk.acm.http;

import kotlin.jvm.functions.Function0;

public final class BidTokenServiceFactory implements Function0 {
    public BidTokenServiceFactory() {
    }

    @Override
    public final Object invoke() {
        return AcmHttpService.createInstance();
    }

    /**
     * The int argument is ignored, so this builds the same stateless object as the no-argument
     * constructor.
     */
    public BidTokenServiceFactory(int i) {
    }
}
