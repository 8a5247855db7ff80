// Stand-in for BidMachine's handler task manager: runs tasks on the main looper after a delay.
package io.bidmachine.util.taskmanager.handler

import android.os.Handler
import android.os.Looper
import io.bidmachine.util.taskmanager.CancelableTask

class HandlerTaskManager {
    val handler = Handler(Looper.getMainLooper())

    fun schedule(task: CancelableTask, delayMs: Long) {
        task.canceled.set(false)
        handler.postDelayed(task, delayMs)
    }

    fun cancel(task: CancelableTask) {
        handler.removeCallbacks(task)
    }
}
