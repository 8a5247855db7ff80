/*
 * Tracks which adapter positions of a RecyclerView have really been shown: an item counts once its
 * visible share reaches visibleThreshold percent and it stays visible for showDelay ms, and then
 * onShow gets that pass's newly shown positions. Scroll callbacks, child attach and detach events
 * and adapter data changes all lead into checkVisibility, which walks the layout manager's visible
 * range, times first sightings in firstSeenTimes and re-posts itself while any item is still being
 * timed. DataObserver keeps the per-position flag array shownItems in step with the adapter, and
 * clears the timings whenever positions shift. The adapter must be set before construction; init
 * registers every listener and posts the first sized check.
 */
package com.jalrilio.duanju.other

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jalrilio.duanju.http.model.LogHelper.logConcatenated

/**
 * item展示检测
 */
class ItemShowDetector(
    val recyclerView: RecyclerView,
    val watchParents: Boolean = false,
    val onShow: (List<Int>) -> Unit
) : RecyclerView.OnScrollListener() {
    /**
     * Captured once in init; DataObserver is registered on this instance, so it is the one whose
     * counts shownItems follows.
     */
    private val adapter: RecyclerView.Adapter<*>

    // 这个属性用于存储一个item是否已经展示
    var shownItems: BooleanArray

    // 是否处于手指拖动状态
    private var scrolling = false

    // 判断是否已经展示的可见比例阈值（百分比）
    var visibleThreshold = 50

    // 为 true 时仅在拖动中实时检测，为 false 时每次滚动都检测
    var scrollCheck = true

    // 首次可见时间戳，用于延迟判定
    private val firstSeenTimes = mutableMapOf<Int, Long>()

    // 展示需要持续的毫秒数阈值
    var showDelay = 300L

    // 轮询检测 item 展示的 task
    private val checkTask = Runnable { checkVisibility() }

    /**
     * Kept apart from checkTask so that the child attach listener and the polling in
     * checkVisibility each cancel only their own pending run.
     */
    private val postCheckTask = Runnable { checkVisibility() }

    /**
     * 子 view 挂载时重新检测展示；脱离时若 resetOnDetach 为 true 则重置其展示状态，并清除其计时。
     */
    private val onChildAttachStateChangeListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // Removing before posting folds many attaches in one layout pass into a single check
            // that runs after layout.
            recyclerView.removeCallbacks(postCheckTask)
            recyclerView.post(postCheckTask)
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            if (resetOnDetach) {
                // checkPos drops NO_POSITION and any index past the flag array, so a stale view
                // can't write out of range.
                recyclerView.getChildLayoutPosition(view).checkPos()?.let { pos ->
                    shownItems[pos] = false
                }
            }
            // Timing is dropped on every detach, whatever resetOnDetach says, so a returning item
            // restarts its showDelay wait.
            recyclerView.getChildLayoutPosition(view).takeIf { it >= 0 }?.let { pos ->
                firstSeenTimes.remove(pos)
            }
        }
    }

    // 为 true 时，item 离开屏幕或脱离窗口后会重置为未展示
    var resetOnDetach = false
    /**
     * Returns the index only if it fits shownItems, else null; with size 10, both -1 and 10 give
     * null.
     */
    private fun Int.checkPos() = if (this < 0 || this >= shownItems.size) null else
        this

    init {
        // The flag array is sized from the adapter, so a detector can't be built without one.
        if (recyclerView.adapter == null) {
            throw RuntimeException("recyclerview未设置adapter")
        }
        adapter = recyclerView.adapter!!
        // 设置滚动监听器
        recyclerView.addOnScrollListener(this)

        // 给 recyclerView 的 element 添监听
        recyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener)
        // Only the default; callers may change resetOnDetach afterwards.
        resetOnDetach = watchParents
        if (watchParents) {
            // 外层 RecyclerView 滚动时也需要重新检测展示
            recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(p0: View) {
                    var pt = recyclerView as View
                    // Climbs to the nearest ancestor RecyclerView and adds this detector to its
                    // scroll listeners, so outer scrolling also sets the scrolling flag and
                    // triggers checks.
                    while (pt.parent !is RecyclerView) {
                        pt = (pt.parent as View)
                    }
                    (pt.parent as RecyclerView).addOnScrollListener(this@ItemShowDetector)
                }

                override fun onViewDetachedFromWindow(p0: View) {
                    try {
                        var pt = recyclerView as View
                        // Same climb as on attach, but it stops quietly at a null parent; anything
                        // thrown is only logged.
                        while (true) {
                            val ptp = pt.parent
                            if (ptp == null) {
                                break
                            } else {
                                if (ptp is RecyclerView) {
                                    ptp.removeOnScrollListener(this@ItemShowDetector)
                                    break
                                } else {
                                    pt = ptp as View
                                }
                            }
                        }
                    }catch (e:Exception){
                        logConcatenated("==========>>>> ", e.message)
                    }
                }
            })
        }
        // Registered before the array is built, so no structural change is missed between here and
        // the posted check.
        adapter.registerAdapterDataObserver(DataObserver())
        // Sized to the adapter's count at registration, so that changes the observer hears before
        // the posted check line up with it; the posted check sizes it again.
        shownItems = BooleanArray(adapter.itemCount)
        // Runs after the pending layout, when itemCount and the visible children are final, so the
        // array is rebuilt and stale timings dropped.
        recyclerView.post {
            shownItems = BooleanArray(adapter.itemCount)
            firstSeenTimes.clear()
            checkVisibility()
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only finger dragging counts; a fling (SETTLING) clears the flag, and reaching IDLE
        // forces one check.
        scrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            checkVisibility()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // With scrollCheck true, checks run only while dragging, and fling frames wait for IDLE;
        // with it false, every scroll frame checks.
        if (!scrollCheck || scrolling) {
            checkVisibility()
        }
    }

    /**
     * 获取可见位置范围
     */
    fun getVisiblePositionRange(manager: RecyclerView.LayoutManager): Pair<Int, Int> {
        // Any other layout manager leaves both as NO_POSITION, and checkVisibility then skips
        // everything.
        var firstVisible = RecyclerView.NO_POSITION
        var lastVisible = RecyclerView.NO_POSITION
        when (manager) {
            is LinearLayoutManager -> {
                firstVisible = manager.findFirstVisibleItemPosition()
                lastVisible = manager.findLastVisibleItemPosition()
            }

            is GridLayoutManager -> {
                firstVisible = manager.findFirstVisibleItemPosition()
                lastVisible = manager.findLastVisibleItemPosition()
            }

            is StaggeredGridLayoutManager -> {
                val spanCount = manager.spanCount
                val firstPositions = IntArray(spanCount)
                val lastPositions = IntArray(spanCount)
                manager.findFirstVisibleItemPositions(firstPositions)
                manager.findLastVisibleItemPositions(lastPositions)

                // Staggered layouts report one position per span, so the range is the smallest
                // first to the largest last; firsts [4,3] and lasts [9,10] give 3..10.
                firstVisible = firstPositions[0]
                lastVisible = lastPositions[0]
                for (i in 1 until spanCount) {
                    if (firstVisible > firstPositions[i]) {
                        firstVisible = firstPositions[i]
                    }
                    if (lastVisible < lastPositions[i]) {
                        lastVisible = lastPositions[i]
                    }
                }
            }
        }
        return Pair(firstVisible, lastVisible)
    }

    /**
     * 判断 view 是否可见：水平方向完整显示时按垂直方向的可见比例计算，否则按水平方向的可见比例计算，
     * 比例达到 visibleThreshold（百分比）即视为可见。
     */
    fun isViewVisible(view: View?): Boolean {
        if (view == null) return false
        val rect = Rect()
        // False means no part of the view is on screen.
        if (view.getLocalVisibleRect(rect)) {
            val w = view.width
            val h = view.height
            val l = rect.left.toDouble()
            val t = rect.top.toDouble()
            val r = rect.right.toDouble()
            val b = rect.bottom.toDouble()

            // The share is measured from whichever edge is clipped; with h = 200 and a rect top of
            // 80, (200 - 80) / 200 = 0.6.
            val hvisible = if (t == 0.0) {
                if (b == h.toDouble()) {
                    1.0
                } else {
                    b / h
                }
            } else {
                (h - t) / h
            }
            val wvisible = if (l == 0.0) {
                if (r == w.toDouble()) {
                    1.0
                } else {
                    r / w
                }
            } else {
                (w - l) / w
            }
            // If the width shows in full, the vertical share decides; otherwise the horizontal one
            // does.
            val visible = if (l == 0.0 && r == w.toDouble()) hvisible else wvisible
            // The threshold is in percent, so 0.6 passes the default of 50.
            return visible * 100 >= visibleThreshold
        } else {
            return false
        }
    }

    /**
     * 检查当前可见的item
     */
    fun checkVisibility() {
        // With no layout manager there is nothing to measure, and no poll is rescheduled.
        val manager = recyclerView.layoutManager ?: return

        val (firstVisibleItemPosition, lastVisibleItemPosition) = getVisiblePositionRange(manager)

        var needCheck = false

        val newlyShown = mutableListOf<Int>()

        // The range can be NO_POSITION..NO_POSITION, so the bounds check skips every position in
        // that case.
        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
            // Also guards against flags that are briefly shorter than the adapter before the
            // posted resize.
            if (i < 0 || i >= shownItems.size) continue
            val view = manager.findViewByPosition(i)
            val isVisible = isViewVisible(view)
            // An item already marked shown and still visible falls through both branches and is
            // left alone.
            if (!shownItems[i] && isVisible) {
                val nowTime = System.currentTimeMillis()
                val start = firstSeenTimes[i]
                if (start == null) {
                    // First sighting only starts the clock; the item can be reported no earlier
                    // than the next poll.
                    firstSeenTimes[i] = nowTime
                    // 第一次出现，没有记录时间，但是正在展示内，需要去下一轮检查，所以 true
                    needCheck = true
                } else {
                    // 展示时长大于阈值才算真的展示
                    if (nowTime - start >= showDelay) {
                        // Seen at 1000 with showDelay 300, a poll at 1300 gives 300 >= 300, so it
                        // is reported and its timing is dropped.
                        shownItems[i] = true  // 记录已展示
                        newlyShown.add(i)
                        firstSeenTimes.remove(i)
                    } else {
                        // 时长未达到，需要继续轮询
                        needCheck = true
                    }
                }
            } else if (!isVisible) {
                // 离开屏幕，重置计时
                firstSeenTimes.remove(i)
                // Clearing the flag lets the same position be reported again on its next
                // appearance.
                if (resetOnDetach) {
                    i.checkPos()?.let { pos ->
                        shownItems[pos] = false
                    }
                }
            }
        }
        // One callback per pass, with positions in ascending order.
        if (newlyShown.isNotEmpty()) {
            onShow(newlyShown)
        }

        // 取消之前的轮询
        recyclerView.removeCallbacks(checkTask)
        if (needCheck) {
            // 继续下一轮检查
            recyclerView.postDelayed(checkTask, showDelay)
        }
    }

    /**
     * 将所有 item 重置为未展示并重新检测
     */
    fun resetAllShown() {
        // Timings are kept, so items already being timed continue from their first sighting.
        shownItems.fill(false)
        checkVisibility()
    }

    /**
     * 用于监听数据变化，同步 shownItems 的个数与展示状态。
     * 如果需要将全部 item 重置为未展示，调用 resetAllShown
     */
    inner class DataObserver : RecyclerView.AdapterDataObserver() {
        /**
         * Unknown changes rebuild the array, so every flag and timing is lost.
         */
        override fun onChanged() {
            shownItems = BooleanArray(adapter.itemCount)
            firstSeenTimes.clear()
            recyclerView.post { checkVisibility() }
        }

        /**
         * Changed items become unshown so they can be reported again; timing restarts for them.
         */
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            val endIndex = positionStart + itemCount
            shownItems.fill(false, positionStart, endIndex)
            for (i in positionStart until endIndex) {
                firstSeenTimes.remove(i)
            }
            recyclerView.post { checkVisibility() }
        }

        /**
         * Old size 5 with 2 inserted at 3: flags 0..2 stay, old 3..4 move to 5..6, and the new
         * slots 3..4 start false.
         */
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            val oldSize = shownItems.size
            val newSize = oldSize + itemCount
            val newShownItems = BooleanArray(newSize)
            System.arraycopy(shownItems, 0, newShownItems, 0, positionStart)
            System.arraycopy(
                shownItems,
                positionStart,
                newShownItems,
                positionStart + itemCount,
                oldSize - positionStart
            )
            shownItems = newShownItems
            // Inserted positions shift the later indexes, so the timings keyed by position are
            // dropped.
            firstSeenTimes.clear()
            recyclerView.post { checkVisibility() }
        }

        /**
         * Swaps neighbours step by step, so the flag at fromPosition bubbles to toPosition and the
         * ones between shift by one: [A,B,C,D] moved 0 to 2 becomes [B,C,A,D].
         */
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            if (fromPosition == toPosition) return
            val step = toPosition.compareTo(fromPosition)
            var prev = fromPosition
            val range = IntProgression.fromClosedRange(fromPosition, toPosition, step)
            for (i in range) {
                val curr = shownItems[i]
                shownItems[i] = shownItems[prev]
                shownItems[prev] = curr
                prev = i
            }
            firstSeenTimes.clear()
            recyclerView.post { checkVisibility() }
        }

        /**
         * Old size 7 with 2 removed at 3: flags 0..2 stay, old 5..6 move to 3..4, and the new size
         * is 5.
         */
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            val oldSize = shownItems.size
            val newSize = oldSize - itemCount
            val newShownItems = BooleanArray(newSize)
            System.arraycopy(shownItems, 0, newShownItems, 0, positionStart)
            System.arraycopy(
                shownItems,
                positionStart + itemCount,
                newShownItems,
                positionStart,
                oldSize - positionStart - itemCount
            )
            shownItems = newShownItems
            firstSeenTimes.clear()
            recyclerView.post { checkVisibility() }
        }
    }
}
