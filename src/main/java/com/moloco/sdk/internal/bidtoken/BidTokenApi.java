/*
 * Declares a suspend call that takes an ORTB request string and completes with an SdkResult
 * holding either a BidTokenExpiry or an SdkError.
 */
package com.moloco.sdk.internal.bidtoken;

import com.moloco.sdk.internal.SdkError;
import com.moloco.sdk.internal.SdkResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BidTokenApi {

    /**
     * From Java the suspend function takes a Continuation and returns Object, which is either the
     * result or the coroutine suspension marker.
     */
    @Nullable
    public abstract Object fetchBidToken(@NotNull String ortbRequest, @NotNull Continuation<? super SdkResult<BidTokenExpiry, SdkError>> continuation);
}
