// Stand-in for Moloco's ORTB API: no ORTB server is reached, so every fetch ends in an OrtbError.
package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.internal.SdkResult;

import kotlin.coroutines.Continuation;

public final class DefaultOrtbApi implements OrtbApi {
    public DefaultOrtbApi(Object dependency) {
    }

    @Override
    public Object fetchOrtbRequest(String ortbRequest, Continuation continuation) {
        return new SdkResult.Failure(new OrtbError("no ORTB server"));
    }
}
