/*
 * Declares two reporting calls, one for a tagged message with ErrorMetadata and one for a bare
 * Throwable; delivery is left to implementations.
 */
package com.moloco.sdk.internal.error.api;

import com.moloco.sdk.internal.error.ErrorMetadata;

import org.jetbrains.annotations.NotNull;

public interface ErrorApi {
    public abstract void reportError(@NotNull String tag, @NotNull String message, @NotNull ErrorMetadata context);

    public abstract void reportThrowable(@NotNull Throwable throwable);
}
