// Stand-in for Moloco's error metadata, built through its Kotlin default-argument constructor.
package com.moloco.sdk.internal.error;

public final class ErrorMetadata {
    public final String message;

    public ErrorMetadata(String message, int defaults, Object marker) {
        this.message = (defaults & 1) != 0 ? null : message;
    }
}
