/*
 * Holds the constant tag string ReportSDKError; resetForTesting has an empty body and changes no
 * state.
 */
package com.moloco.sdk.internal.error;

import androidx.annotation.VisibleForTesting;

import org.jetbrains.annotations.NotNull;

public final class ErrorReportingConfig {

    @NotNull
    public static final String reportTag = "ReportSDKError";

    @VisibleForTesting
    public static void resetForTesting() {
    }
}
