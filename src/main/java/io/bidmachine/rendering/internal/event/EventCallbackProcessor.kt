package io.bidmachine.rendering.internal.event

import io.bidmachine.rendering.model.EventTaskParams
import io.bidmachine.rendering.model.EventType

/**
 * Runs the tasks of dispatched events (the members EventDispatcher.java declares).
 */
internal interface EventCallbackProcessor {

    fun dispatch(event: EventType, task: EventTaskParams, vararg args: Any?)

    /**
     * Reports its outcome through tasksCallback: the tasks to run next, or null to run nextTasks.
     */
    fun executeTask(
        task: EventTaskParams,
        event: EventType,
        viewModelUpdateMessage: String?,
        nextTasks: List<EventTaskParams>,
        tasksCallback: (List<EventTaskParams>?) -> Unit,
    )
}
