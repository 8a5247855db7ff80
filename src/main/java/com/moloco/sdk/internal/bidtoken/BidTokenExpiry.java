/*
 * Immutable holder of a single long expiry value fixed at construction, with a getter and no other
 * state.
 */
package com.moloco.sdk.internal.bidtoken;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class BidTokenExpiry {
    public static final int $stable = 0;
    public final long expiry;

    public BidTokenExpiry(long expiry) {
        this.expiry = expiry;
    }

    public final long getExpiry() {
        return expiry;
    }
}
