// Stand-in for BidMachine's task managers: a cancelable task run on a handler or in a coroutine scope.
package io.bidmachine.util.taskmanager

import java.util.concurrent.atomic.AtomicBoolean

abstract class CancelableTask : Runnable {
    val canceled = AtomicBoolean(false)

    abstract fun doWork()

    open fun cancel(interruptIfRunning: Boolean) {
        canceled.set(true)
    }

    override fun run() {
        if (!canceled.get()) doWork()
    }
}
