/*
 * Periodically screenshots a view, runs a set of detection algorithms on a scaled copy and turns
 * their weighted verdicts into a score that is compared with a threshold and reported to a
 * listener. start builds one DetectorTask and schedules it on a handler after the configured
 * interval. The task captures the view, runs each algorithm as a coroutine task and, once the last
 * algorithm finishes, passes the collected results to onAlgorithmsResult. That method may emit an
 * event, then either reschedules the same task or marks detection done. The atomic flags and the
 * lock are shared by all of these steps, and stop is final because start returns early once
 * stopped is set.
 */
package io.bidmachine.rendering.internal.detector.brokencreative

import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import io.bidmachine.rendering.internal.CrashReporter
import io.bidmachine.rendering.internal.detector.brokencreative.algorithm.BrokenCreativeAlgorithm
import io.bidmachine.rendering.internal.detector.brokencreative.algorithm.BrokenCreativeAlgorithmFactory
import io.bidmachine.rendering.internal.screenshot.ScreenshotCallback
import io.bidmachine.rendering.internal.screenshot.ScreenshotUtils
import io.bidmachine.rendering.model.BrokenCreativeAlgorithmResult
import io.bidmachine.rendering.model.BrokenCreativeDetectorParams
import io.bidmachine.rendering.model.BrokenCreativeEvent
import io.bidmachine.rendering.model.StopDetectorAfter
import io.bidmachine.util.safeRecycle
import io.bidmachine.util.scaled
import io.bidmachine.util.taskmanager.CancelableTask
import io.bidmachine.util.taskmanager.coroutine.CoroutineTaskManager
import io.bidmachine.util.taskmanager.handler.HandlerTaskManager
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class BrokenCreativeDetector(
    private val adElementId: Int,
    private val adElementName: String,
    private val brokenCreativeDetectorParams: BrokenCreativeDetectorParams,
    private val brokenCreativeDetectorListener: BrokenCreativeListener,
) {

    private val handlerTaskManager: HandlerTaskManager by lazy { HandlerTaskManager() }
    /**
     * Remembers emitted events so that, unless sendDuplicates is set, an event equal to an earlier
     * one by equals is not sent again.
     */
    private val events = CopyOnWriteArrayList<BrokenCreativeEvent>()
    private val started = AtomicBoolean(false)
    private val stopped = AtomicBoolean(false)
    /**
     * Set once a stopDetectorAfter condition is met; from then on isRunning is false and start
     * does nothing.
     */
    private val detectionDone = AtomicBoolean(false)
    private val lock = Any()

    private var detectorTask: DetectorTask? = null

    /**
     * Read from background threads when the elapsed time for an event is computed, hence volatile.
     */
    @Volatile
    private var startTime: Long = 0

    val isRunning: Boolean
        get() = started.get() && !detectionDone.get() && !stopped.get()

    val isDetectionDone: Boolean
        get() = detectionDone.get()

    val isStopped: Boolean
        get() = stopped.get()

    val isStarted: Boolean
        get() = started.get()

    fun start(view: View) {
        if (isDetectionDone || isStopped) {
            return
        }
        synchronized(lock) {
            // compareAndSet lets only the first caller build and schedule the task, even when
            // start races with itself.
            if (started.compareAndSet(false, true)) {
                val algorithms = brokenCreativeDetectorParams.algorithmParams.map {
                    BrokenCreativeAlgorithmFactory.create(it)
                }
                if (algorithms.isEmpty()) {
                    return
                }
                // Elapsed times in events are measured from this moment.
                startTime = System.currentTimeMillis()
                detectorTask = DetectorTask(
                    view, handlerTaskManager.handler, brokenCreativeDetectorParams.screenshotScale, algorithms,
                ) { result ->
                    onAlgorithmsResult(result)
                }
                scheduleTask()
            }
        }
    }

    fun stop() {
        // stopped is set before the reset, so a round that is still in flight sees isRunning false
        // and its result is dropped in onAlgorithmsResult.
        stopped.set(true)
        resetDetection()
    }

    private fun resetDetection() {
        synchronized(lock) {
            started.set(false)
            cancelTask()
            detectorTask = null
        }
    }

    /**
     * Cancelling first keeps at most one run queued on the handler; the isRunning check stops
     * rescheduling after stop or once detection is done.
     */
    private fun scheduleTask() {
        synchronized(lock) {
            cancelTask()
            if (isRunning) {
                detectorTask?.also { task ->
                    handlerTaskManager.schedule(task, brokenCreativeDetectorParams.interval)
                }
            }
        }
    }

    private fun cancelTask() {
        synchronized(lock) {
            detectorTask?.also { task ->
                handlerTaskManager.cancel(task)
            }
        }
    }

    private fun notifyResult(event: BrokenCreativeEvent) {
        // isRunning is checked again because stop may have run on another thread since
        // onAlgorithmsResult began.
        if (isRunning) {
            CrashReporter.log("BrokenCreativeDetector", "Notify detector result: %s", event)
            brokenCreativeDetectorListener.onBrokenCreative(event)
        }
    }

    private fun onAlgorithmsResult(algorithmsResult: List<BrokenCreativeAlgorithmResult>) {
        if (!isRunning) {
            return
        }
        // Example: weights 2 and 3, where only the weight-3 algorithm detects, give percent 0.6;
        // with threshold 0.5, isValidCreative is true. An empty result list leaves total at 0, so
        // percent is 0.
        var total = 0.0
        var positive = 0.0
        algorithmsResult.forEach { algorithmResult ->
            val brokenWeight = algorithmResult.params.weight.toDouble()
            if (algorithmResult.detected) {
                positive += brokenWeight
            }
            total += brokenWeight
        }
        // Weighted share of the algorithms that reported a detection
        val percent = if (total != 0.0) positive / total else 0.0
        val isValidCreative = percent >= brokenCreativeDetectorParams.threshold
        val sendOnlyBroken = brokenCreativeDetectorParams.sendOnlyBroken
        // With sendOnlyBroken off, every round produces an event; with it on, only rounds where
        // isValidCreative is true do.
        val isValid = !sendOnlyBroken || isValidCreative
        if (isValid) {
            val brokenCreativeEvent = BrokenCreativeEvent(
                BooleanToDoubleConverter.INSTANCE.toDouble(isValidCreative),
                adElementId,
                adElementName,
                System.currentTimeMillis() - startTime,
                algorithmsResult,
            )
            if (brokenCreativeDetectorParams.sendDuplicates || !events.contains(brokenCreativeEvent)) {
                events.add(brokenCreativeEvent)
                notifyResult(brokenCreativeEvent)
            }
        }
        // Either run the next detection round or mark the detection as finished
        when (brokenCreativeDetectorParams.stopDetectorAfter) {
            // Keeps polling while isValidCreative stays true and stops at the first round where it
            // is false; BrokenCreative is the mirror case.
            StopDetectorAfter.ValidCreative -> {
                if (isValidCreative) {
                    scheduleTask()
                } else {
                    detectionDone.set(true)
                }
            }

            StopDetectorAfter.BrokenCreative -> {
                if (!isValidCreative) {
                    scheduleTask()
                } else {
                    detectionDone.set(true)
                }
            }

            StopDetectorAfter.Never -> {
                scheduleTask()
            }
        }
    }

    /**
     * One instance is reused for every round. The view is held weakly, so the detector does not
     * keep a detached view alive.
     */
    private class DetectorTask(
        view: View,
        private val screenshotCallbackHandler: Handler,
        private val scale: Double,
        private val algorithms: List<BrokenCreativeAlgorithm>,
        private val callback: (List<BrokenCreativeAlgorithmResult>) -> Unit,
    ) : CancelableTask() {

        /**
         * Algorithms run on Dispatchers.Default; the SupervisorJob keeps one failed child from
         * cancelling its siblings.
         */
        private val taskManager = CoroutineTaskManager(
            CoroutineScope(
                Dispatchers.Default + CoroutineName(
                    "DetectorTaskManager"
                ) + SupervisorJob()
            )
        )

        private val viewRef = WeakReference(view)
        private val pendingTasks = CopyOnWriteArrayList<AlgorithmTask>()
        private val results = CopyOnWriteArrayList<BrokenCreativeAlgorithmResult>()

        private val isTaskActive: Boolean
            get() = !canceled.get()

        /**
         * Only an interrupting cancel also cancels and clears the algorithm tasks that are still
         * pending; a plain cancel just marks the task canceled.
         */
        override fun cancel(interruptIfRunning: Boolean) {
            super.cancel(interruptIfRunning)
            if (interruptIfRunning) {
                pendingTasks.forEach { task ->
                    taskManager.cancel(task)
                }
                pendingTasks.clear()
            }
        }

        /**
         * If the view has been collected, no callback fires and the round never reaches finish, so
         * no further round is scheduled.
         */
        override fun doWork() {
            val view = viewRef.get()
            if (view != null) {
                ScreenshotUtils.capture(
                    view, screenshotCallbackHandler, Bitmap.Config.ARGB_8888, ScreenshotResultCallback()
                )
            }
        }

        /**
         * A null result is dropped, but the task still counts as finished so that the round can
         * complete.
         */
        private fun onAlgorithmFinished(
            task: AlgorithmTask,
            algorithmResult: BrokenCreativeAlgorithmResult?,
        ) {
            if (algorithmResult != null) {
                results.add(algorithmResult)
            }
            onTaskFinished(task)
        }

        /**
         * The synchronized block lets exactly one caller see the list become empty. Because remove
         * returns false for a task that is already gone, a task reported twice cannot trigger
         * finish twice. Example: with three tasks, only the third removal returns true.
         */
        private fun onTaskFinished(task: AlgorithmTask) {
            val isLast = synchronized(pendingTasks) {
                pendingTasks.remove(task) && pendingTasks.isEmpty()
            }
            if (isLast) {
                finish()
            }
        }

        fun onCaptureFailed() {
            finish()
        }

        /**
         * Cancellation is checked both before and after scaling, since scaling takes time. The
         * original bitmap is recycled only when scaled returned a distinct copy.
         */
        private fun onScreenshot(originBitmap: Bitmap) {
            if (!isTaskActive) {
                originBitmap.safeRecycle()
                return
            }
            val bitmap = originBitmap.scaled(scale)
            if (bitmap != originBitmap) {
                originBitmap.safeRecycle()
            }
            if (!isTaskActive) {
                bitmap.safeRecycle()
                return
            }
            // All algorithms share the same scaled bitmap.
            val tasks = algorithms.map {
                AlgorithmTask(it, bitmap,  { algorithmTask, result ->
                    onAlgorithmFinished(algorithmTask, result)
                })
            }
            // Every task is registered before any of them runs, so a fast finisher cannot find the
            // list empty and end the round early.
            pendingTasks.addAll(tasks)
            tasks.forEach {
                // A task the manager refuses to run is treated as finished, so the round can still
                // complete.
                if (!taskManager.execute(it)) {
                    onTaskFinished(it)
                }
            }
        }

        /**
         * A canceled task reports nothing, so a stopped detector gets no late callback.
         */
        private fun finish() {
            if (!isTaskActive) {
                return
            }
            // Each round hands on its own results and starts the next one empty.
            callback(results.toList().also { results.clear() })
        }

        private inner class ScreenshotResultCallback : ScreenshotCallback {

            override fun onCaptured(bitmap: Bitmap) {
                onScreenshot(bitmap)
            }

            /**
             * A failed capture still ends the round, normally with an empty result list, which
             * scores 0.
             */
            override fun onFailed() {
                finish()
            }
        }
    }

    /**
     * Runs one algorithm on the shared image and measures how long detect took. A null from detect
     * yields a null result rather than an entry.
     */
    private class AlgorithmTask(
        private val algorithm: BrokenCreativeAlgorithm,
        private val image: Bitmap,
        private val callback: (AlgorithmTask, BrokenCreativeAlgorithmResult?) -> Unit,
    ) : CancelableTask() {

        override fun doWork() {
            val startTime = System.currentTimeMillis()
            val isBroken = algorithm.detect(image)
            if (isBroken != null) {
                val algorithmResult = BrokenCreativeAlgorithmResult(
                    isBroken, algorithm.params, System.currentTimeMillis() - startTime
                )
                callback(this, algorithmResult)
            } else {
                callback(this, null)
            }
        }
    }
}
