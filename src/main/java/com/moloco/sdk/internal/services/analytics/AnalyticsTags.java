/*
 * Holds the single constant string AnalyticsService, shared as a tag.
 */
package com.moloco.sdk.internal.services.analytics;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsTags {

    @NotNull
    public static final String TAG = "AnalyticsService";
}
