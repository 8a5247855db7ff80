// Stand-in for BidMachine's rendering task-manager task: a Runnable that can be cancelled before it runs.
package io.bidmachine.rendering.utils.taskmanager

import java.util.concurrent.atomic.AtomicBoolean

abstract class CancelableTask : Runnable {
    val canceled = AtomicBoolean(false)

    open fun cancel() {
        canceled.set(true)
    }
}
