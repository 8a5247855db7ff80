package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.AdElement
import io.bidmachine.rendering.internal.CrashReporter
import io.bidmachine.rendering.utils.taskmanager.CancelableTask

/**
 * Runs one ad element's execute through the task manager as a cancelable task.
 */
class AdElementTask(@JvmField val adElement: AdElement) : CancelableTask() {
    override fun run() {
        // Failures are reported instead of being propagated to the task runner
        try {
            adElement.execute()
        } catch (e: Throwable) {
            // Catching Throwable means Errors are reported too, not only exceptions.
            CrashReporter.report(e)
        }
    }
}
