/*
 * Exposes a fixed metrics endpoint string and a default OperationalMetricsConfig, both created
 * once when the class loads.
 */
package com.moloco.sdk.internal.configs;

import androidx.annotation.VisibleForTesting;

import org.jetbrains.annotations.NotNull;

public final class MetricsConfig {

    @NotNull
    public static final String endpointUrl = "https://metrics.example/v1/sdk/send/metrics/operational";

    @NotNull
    public static final OperationalMetricsConfig defaultConfig = new OperationalMetricsConfig("https://metrics.example/v1/sdk/send/metrics/operational", 10 * 60);

    @NotNull
    public static final OperationalMetricsConfig getDefaultConfig() {
        return defaultConfig;
    }

    @VisibleForTesting(otherwise = 2)
    public static void resetForTesting() {
    }

    @NotNull
    public static final String getEndpointUrl() {
        return endpointUrl;
    }
}
