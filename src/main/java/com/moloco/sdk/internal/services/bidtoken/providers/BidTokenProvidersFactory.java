/*
 * A Function0 adapter whose invoke returns the current IlrdService through
 * ProviderFactory.getIlrdFactory, so ProviderFactory.create can defer that lookup until
 * invocation.
 */
package com.moloco.sdk.internal.services.bidtoken.providers;

import kotlin.jvm.functions.Function0;

public final class BidTokenProvidersFactory implements Function0 {
    public BidTokenProvidersFactory() {
    }

    @Override
    public final Object invoke() {
        return BidTokenProviders.ProviderFactory.getIlrdFactory();
    }

    public BidTokenProvidersFactory(int i) {
    }
}
