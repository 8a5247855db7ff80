// Stand-in for Moloco's ORTB error.
package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.internal.SdkError;

public final class OrtbError extends SdkError {
    public OrtbError(String message) {
        super(message);
    }
}
