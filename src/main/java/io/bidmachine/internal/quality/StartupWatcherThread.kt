/*
 * Tracks a startup window on a background thread whose name encodes its state and elapsed times,
 * and saves the timing as StartupMetrics. Callers move the state forward with markStarted and
 * markStopped, and run rewrites the name and saves metrics every 200 ms until stopped. Stopping
 * stamps endTime and interrupts the sleep, so the loop ends promptly after one final update.
 * Metrics are saved only once attachContext has given a context that is still reachable.
 */
package io.bidmachine.internal.quality

import android.content.Context
import androidx.annotation.IntDef
import java.lang.ref.WeakReference
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

internal class StartupWatcherThread(
    private val startTime: Long,
    private val currentTimeProvider: () -> Long = { System.currentTimeMillis() },
    private val sleeper: (Long) -> Unit = { Thread.sleep(it) },
    private val storageFactory: (Context) -> StartupMetricsStorage? = { StartupMetricsStorage(it) }
) : Thread("bm:s:0:$startTime") {

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(STATE_IDLE, STATE_RUNNING, STATE_STOPPED)
    annotation class State

    companion object {
        const val STATE_IDLE = 0
        const val STATE_RUNNING = 1
        const val STATE_STOPPED = 2
    }

    @Volatile
    @State
    private var state = STATE_IDLE

    @Volatile
    private var endTime = 0L

    @Volatile
    private var appContextRef: WeakReference<Context>? = null

    private var cachedStorage: StartupMetricsStorage? = null

    fun markStarted() {
        setState(STATE_RUNNING)
    }

    @Synchronized
    fun setState(@State newState: Int) {
        // States only move forward, so a late markStarted cannot undo a stop; a repeated STOPPED
        // passes this check and stamps endTime again.
        if (newState < state) {
            return
        }
        if (newState == STATE_STOPPED) {
            endTime = currentTimeProvider.invoke()
            state = newState
            try {
                // Wakes run from its 200 ms sleep so the stop is seen at once.
                interrupt()
            } catch (_: Throwable) {
            }
        } else {
            state = newState
        }
    }

    fun attachContext(context: Context) {
        appContextRef = WeakReference(context.applicationContext)
    }

    // Format: bm:s:<state>:<start>:<elapsed until stop, empty if not stopped>:<elapsed until now>
    fun buildThreadName(): String {
        val now = currentTimeProvider.invoke()
        // endTime stays 0 until a stop, which is below startTime and gives an empty field; with
        // start 1000 and end 1500 the field is 500.
        val stopElapsed = if (endTime < startTime) "" else (endTime - startTime).toString()
        return "bm:s:$state:$startTime:$stopElapsed:${now - startTime}"
    }

    fun refreshThreadName() {
        try {
            name = buildThreadName()
        } catch (_: Throwable) {
        }
        reportStartupMetrics()
    }

    override fun run() {
        while (state < STATE_STOPPED) {
            refreshThreadName()
            try {
                sleeper.invoke(200L)
            } catch (_: InterruptedException) {
                // An interrupt without a stop only cuts the sleep short, and the loop goes on.
                if (state == STATE_STOPPED) {
                    break
                }
            }
        }
        refreshThreadName()
        try {
            // Keeps the thread alive five more seconds under its final name.
            sleeper.invoke(5_000L)
        } catch (_: Throwable) {
        }
    }

    private fun getStorage(): StartupMetricsStorage? {
        val ref = appContextRef ?: return null
        val context = ref.get() ?: return null
        // A null from storageFactory is not cached, so creation is tried again on the next report.
        return cachedStorage ?: storageFactory(context).also { cachedStorage = it }
    }

    fun markStopped() {
        setState(STATE_STOPPED)
    }

    fun reportStartupMetrics(): Result<Unit> = runCatching {
        val storage = getStorage() ?: return@runCatching
        val end = endTime
        // Before a stop, elapsed time runs to now and the stopped flag is false.
        val currentEnd = if (end == 0L) currentTimeProvider.invoke() else end
        val metrics = StartupMetrics(startTime, currentEnd - startTime, end != 0L)
        storage.save(metrics)
    }
}
