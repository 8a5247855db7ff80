// Stand-in for Moloco's operational-metrics config: the endpoint and the send interval in seconds.
package com.moloco.sdk.internal.configs

data class OperationalMetricsConfig(val url: String, val pollingIntervalSeconds: Int)
