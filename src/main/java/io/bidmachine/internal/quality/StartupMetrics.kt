package io.bidmachine.internal.quality

/**
 * Startup timing: when the SDK started, how long it has taken, and whether it has finished.
 */
internal data class StartupMetrics(
    val startTime: Long,
    val duration: Long,
    val completed: Boolean,
)
