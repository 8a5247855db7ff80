/*
 * Writes a StartupMetrics value to a private preferences file, one key per field; each save
 * overwrites the last, and apply writes asynchronously.
 */
package io.bidmachine.internal.quality

import android.content.Context

/**
 * Keeps the latest startup metrics in shared preferences.
 */
internal class StartupMetricsStorage(context: Context) {

    private val preferences = context.getSharedPreferences("bm_startup_metrics", Context.MODE_PRIVATE)

    fun save(metrics: StartupMetrics) {
        preferences.edit()
            .putLong("start_time", metrics.startTime)
            .putLong("duration", metrics.duration)
            .putBoolean("completed", metrics.completed)
            .apply()
    }
}
