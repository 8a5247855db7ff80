/*
 * Turns ad lifecycle callbacks into configured event tasks and runs them on a coroutine. Each
 * EventTracker method maps to one EventType and passes its arguments to dispatch. dispatch
 * launches on the event dispatcher from ConfigHolder, asks the animation interceptor whether to
 * drop the event, and then looks up the tasks for that type. dispatchTasks removes tasks whose
 * state group is suppressed. A RequestPermission task among the rest is handed to
 * EventCallbackProcessor.executeTask, and TasksCallback resumes the others later; otherwise every
 * task goes straight to EventCallbackProcessor.dispatch.
 */
package io.bidmachine.rendering.internal.event

import io.bidmachine.rendering.internal.ConfigHolder
import io.bidmachine.rendering.model.EventTaskParams
import io.bidmachine.rendering.model.EventTaskType
import io.bidmachine.rendering.model.EventType
import io.bidmachine.util.toParamValue
import java.util.EnumMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EventDispatcher(
    val sourceName: String,
    private val stateGroupInterceptor: EventCondition,
    private val animationInterceptor: EventCondition,
    private val callbackProcessor: EventCallbackProcessor,
    private val coroutineScope: CoroutineScope,
    private val coroutineDispatchers: ConfigHolder,
    eventTasks: Map<EventType, List<EventTaskParams>>? = null
) : EventTracker {

    /**
     * A missing map becomes an empty EnumMap, so every lookup in dispatch finds no tasks and the
     * event runs nothing.
     */
    private val eventTasks: Map<EventType, List<EventTaskParams>> =
        eventTasks ?: EnumMap(EventType::class.java)

    override fun onNavigate(url: String) {
        dispatch(EventType.OnNavigate, url)
    }

    override fun onStart() {
        dispatch(EventType.OnStart)
    }

    override fun onImpression() {
        dispatch(EventType.OnImpression)
    }

    override fun onBillableImpression() {
        dispatch(EventType.OnBillableImpression)
    }

    override fun onClick(number: Int) {
        dispatch(EventType.OnClick, number)
    }

    override fun onClickResolved() {
        dispatch(EventType.OnClickResolved)
    }

    override fun onClose() {
        dispatch(EventType.OnClose)
    }

    override fun onUseCustomClose(useCustomClose: Boolean) {
        dispatch(EventType.OnUseCustomClose, useCustomClose)
    }

    override fun onExpand() {
        dispatch(EventType.OnExpand)
    }

    override fun onCollapse() {
        dispatch(EventType.OnCollapse)
    }

    override fun onSkip() {
        dispatch(EventType.OnSkip)
    }

    override fun onMute(cause: Int?) {
        dispatch(EventType.OnMute, cause)
    }

    override fun onUnMute(cause: Int?) {
        dispatch(EventType.OnUnMute, cause)
    }

    override fun onPause() {
        dispatch(EventType.OnPause)
    }

    override fun onResume() {
        dispatch(EventType.OnResume)
    }

    override fun onComplete() {
        dispatch(EventType.OnComplete)
    }

    override fun onScheduled() {
        dispatch(EventType.OnScheduled)
    }

    override fun onProgress(startNumber: Long, quartileNumber: Long) {
        dispatch(EventType.OnProgress, startNumber, quartileNumber)
    }

    override fun onFirstQuartile() {
        dispatch(EventType.OnFirstQuartile)
    }

    override fun onMidpoint() {
        dispatch(EventType.OnMidpoint)
    }

    override fun onThirdQuartile() {
        dispatch(EventType.OnThirdQuartile)
    }

    private fun dispatch(event: EventType, vararg args: Any?) {
        coroutineScope.launch(coroutineDispatchers.eventDispatcher()) {
            // Null arguments are dropped and the event is put first, so only the interceptor sees
            // this list. For example, onProgress(3, 1) gives [OnProgress, 3, 1], and onMute(null)
            // gives just [OnMute].
            val fullArgs = args.filterNotNull()
                .toMutableList()
                .also {
                    it.add(0, event)
                }

            if (animationInterceptor.shouldSuppress(fullArgs)) return@launch

            // The tasks receive the original args, nulls included, rather than fullArgs.
            eventTasks[event]?.let { tasks ->
                dispatchTasks(tasks, event, *args)
            }
        }
    }

    private fun dispatchTasks(tasks: List<EventTaskParams>, event: EventType, vararg args: Any?) {
        val filteredTasks = tasks.filter {
            !stateGroupInterceptor.shouldSuppress(it.stateGroup)
        }.toMutableList()
        // Only the first RequestPermission task is taken out. Any later one stays in filteredTasks
        // and is passed along as a next task.
        val requestPermissionTask = filteredTasks.firstOrNull { it.taskType == EventTaskType.RequestPermission }
        if (requestPermissionTask != null) {
            filteredTasks.remove(requestPermissionTask)
        }
        if (requestPermissionTask != null) {
            // The permission request runs first; the remaining tasks continue through the callback.
            callbackProcessor.executeTask(
                task = requestPermissionTask,
                event = event,
                viewModelUpdateMessage = args.firstOrNull()?.toParamValue(),
                nextTasks = filteredTasks,
                tasksCallback = TasksCallback(event, filteredTasks, *args)
            )
        } else {
            runTasks(filteredTasks, event, *args)
        }
    }

    /**
     * Tasks are handed to the processor one by one in list order, with no further filtering.
     */
    private fun runTasks(tasks: List<EventTaskParams>, event: EventType, vararg args: Any?) {
        tasks.forEach { task ->
            callbackProcessor.dispatch(event, task, *args)
        }
    }

    /**
     * Holds the event and its arguments so the remaining tasks can run once executeTask reports
     * back.
     */
    private inner class TasksCallback(
        private val eventType: EventType,
        private val baseEventTasks: List<EventTaskParams>,
        private vararg val params: Any?
    ) : (List<EventTaskParams>?) -> Unit {

        /**
         * A non-null list goes through dispatchTasks again, so state-group filtering and
         * permission handling apply to it. A null list runs the stored tasks unchanged.
         */
        override fun invoke(updatedTasks: List<EventTaskParams>?) {
            if (updatedTasks != null) {
                dispatchTasks(updatedTasks, eventType, *params)
            } else {
                runTasks(baseEventTasks, eventType, *params)
            }

        }
    }

}
