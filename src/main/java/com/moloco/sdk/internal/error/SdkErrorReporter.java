/*
 * Defines a sink for error strings with ErrorMetadata, plus a static helper that fills in default
 * metadata from a bitmask and then forwards to the reporter.
 */
package com.moloco.sdk.internal.error;

import org.jetbrains.annotations.NotNull;

public interface SdkErrorReporter {

    public static final class ErrorContext {

        // Applies the default error metadata when the caller leaves it out
        public static void reportError(SdkErrorReporter reporter, String error, ErrorMetadata errorMetadata, int defaultsMask, Object marker) {
            // A non-null marker is rejected, so this helper serves plain calls and never super
            // calls.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportError");
            }
            // Bit value 2 marks the metadata argument as omitted: mask 2 or 3 replaces whatever
            // metadata was passed, while mask 0 or 1 keeps it.
            if ((defaultsMask & 2) != 0) {
                errorMetadata = new ErrorMetadata(null, 1, null);
            }
            reporter.reportError(error, errorMetadata);
        }
    }

    public abstract void reportError(@NotNull String error, @NotNull ErrorMetadata errorContext);
}
