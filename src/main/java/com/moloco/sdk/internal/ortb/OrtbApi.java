/*
 * Declares a suspend call that takes an ORTB request string and completes with an SdkResult
 * holding either an OrtbResponse or an OrtbError; from Java it takes a Continuation.
 */
package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.internal.ortb.model.OrtbResponse;
import com.moloco.sdk.internal.SdkResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OrtbApi {

    @Nullable
    public abstract Object fetchOrtbRequest(@NotNull String ortbRequest, @NotNull Continuation<? super SdkResult<OrtbResponse, OrtbError>> continuation);
}
