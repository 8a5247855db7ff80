// Stand-in for BidMachine's coroutine task manager: launches each task in the scope.
package io.bidmachine.util.taskmanager.coroutine

import io.bidmachine.util.taskmanager.CancelableTask
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CoroutineTaskManager(private val scope: CoroutineScope) {
    private val jobs = ConcurrentHashMap<CancelableTask, Job>()

    // False when the scope no longer runs tasks.
    fun execute(task: CancelableTask): Boolean {
        if (!scope.isActive) return false
        jobs[task] = scope.launch { task.run() }.also { job -> job.invokeOnCompletion { jobs.remove(task) } }
        return true
    }

    fun cancel(task: CancelableTask) {
        task.cancel(true)
        jobs.remove(task)?.cancel()
    }
}
