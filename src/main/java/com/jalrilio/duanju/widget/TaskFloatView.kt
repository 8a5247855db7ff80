/*
 * Shows a draggable floating task badge whose border fills with watch progress and whose coin
 * label and claim button follow the watch-time tasks fetched from the server. start() loads the
 * tasks through requestTask() and posts the ticker. The ticker runs every 200 ms: it advances the
 * progress ring, checks every fifth second for idle time or newly claimable tasks, and shrinks or
 * expands the badge to match. Touch handling moves the badge, snaps it to the nearer side and
 * turns a short press into opening the task page. The side flag snapRight and the shrunk flag
 * drive layout, drawing and the edge position together, so they have to be changed as a pair.
 */
package com.jalrilio.duanju.widget

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.TaskApi
import com.jalrilio.duanju.http.api.TaskApi.TaskBean
import com.jalrilio.duanju.http.api.TaskApi.TaskItemBean
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.RefreshTaskEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.activity.TaskActivity
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlin.math.abs

/**
 * Floating task badge. It has two states: a 50 dp circle, 65 dp tall while the claim button shows,
 * and a 35x31 dp tab pushed against the side it snapped to.
 */
class TaskFloatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val progressPaint: Paint
    private val bgPaint: Paint
    private val borderPaint: Paint
    private val bounds = RectF()
    /**
     * Time of the last touch or expand. The ticker shrinks the badge once more than idleTimeout
     * has passed since this time.
     */
    private var lastInteractionTime: Long
    /**
     * Side the badge sits on. It decides the edge the badge snaps to, the side its shrunk tab
     * hides past, and which corners are rounded when shrunk.
     */
    private var snapRight = true

    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private val touchSlop: Int
    /**
     * True between start() and stop(). The ticker stops posting itself once this turns false.
     */
    private var running = false
    /**
     * Set once a touch moves past touchSlop, or by a long press on the shrunk tab. On release it
     * decides between snapping to a side and opening the task page.
     */
    private var dragged = false
    /**
     * Time for one full turn of the progress ring. At 200 ms per tick the ring adds 200/30000 each
     * tick, so it fills in 150 ticks.
     */
    private val progressDuration = 30_000L
    private var idleTimeout = 10_000L
    private val giftView: LottieAnimationView
    private val coinText: TextView
    private val claimButton: TextView
    private val coinDropView: LottieAnimationView
    /**
     * Only tasks whose task_type is 3 are kept, refilled on each successful requestTask().
     */
    private var taskItems: MutableList<TaskItemBean> = mutableListOf()
    private var allDone = false
    /**
     * Set from outside through setActive(). It gates only the growth of the progress ring; the
     * idle and claim checks run regardless.
     */
    private var active = false
    private var shrunk = false
    /**
     * Whether any kept task is unfinished and its watch threshold (num minutes) has been reached.
     */
    private var claimVisible = false

    // 领取状态检测
    private var lastClaimableCount = 0

    /**
     * Counts ticks so the heavier checks run only every 25th tick, that is every 5 s. Tick 0 also
     * matches, so they run on the first tick.
     */
    private var tickCount = 0
    private val ticker = object : Runnable {
        override fun run() {
            if (!running) return
            if (active) {
                // 观看进度（随时间自增，用于进度条显示）
                if (taskItems.isNotEmpty()) {
                    val watchSeconds = StatsUtil.getWatchSeconds()
                    // A task still counts as in progress while it is unfinished and the watched
                    // seconds are below num * 60. Example: num 5 stays unfinished until 300 s.
                    val hasUnfinished = taskItems.any { bean -> bean.is_finish != 1 && watchSeconds < bean.num * 60 }
                    if (hasUnfinished) {
                        progress += 200f / progressDuration
                        // On a full turn the ring restarts from empty, and the coin label pulses
                        // if it is visible in the expanded state.
                        if (progress >= 1f) {
                            progress = 0f
                            if (!shrunk) pulseCoinText()
                        }
                        invalidate()
                    }
                }
            }
            if (tickCount % 25 == 0) {
                if (!shrunk) {
                    val now = System.currentTimeMillis()
                    // Collapses to the side tab after 10 s without interaction. Touches, expand()
                    // and the long-press path all reset the clock.
                    if (now - lastInteractionTime > idleTimeout) shrink()
                }
                // 每5秒检查一次未领取状态
                if (taskItems.isNotEmpty()) {
                    val watchSeconds = StatsUtil.getWatchSeconds()
                    val hasUnfinished = taskItems.any { bean -> bean.is_finish != 1 && watchSeconds < bean.num * 60 }
                    // With no task left to watch, the ring is held full so it shows that
                    // everything is ready to claim.
                    if (!hasUnfinished) {
                        progress = 1f
                        invalidate()
                    }
                    val claimableCount = taskItems.count { bean -> bean.is_finish != 1 && watchSeconds >= bean.num * 60 }
                    // 有新的可领取任务，自动展开
                    if (claimableCount > lastClaimableCount) {
                        EventBus.getDefault().post(RefreshTaskEvent())
                        if (shrunk) expand()
                        // expand() clears shrunk, so this branch also runs right after an
                        // auto-expand and shows the button at the 65 dp height.
                        if (!shrunk) {
                            claimButton.visibility = View.VISIBLE
                            updateHeightForClaim(true)
                        }
                    }
                    lastClaimableCount = claimableCount
                    // 更新领取按钮可见性
                    if (claimableCount > 0 && !claimVisible) {
                        claimVisible = true
                        if (!shrunk) {
                            claimButton.visibility = View.VISIBLE
                            updateHeightForClaim(true)
                        }
                    } else if (claimableCount == 0 && claimVisible) {
                        claimVisible = false
                        claimButton.visibility = View.GONE
                        if (!shrunk) updateHeightForClaim(false)
                    }
                }
            }
            // The ticker schedules itself again every 200 ms until stop() removes it or running
            // turns false.
            tickCount++
            postDelayed(this, 200)
        }
    }

    private fun pulseCoinText() {
        // Grows the label to 120% over 150 ms, then shrinks it back over another 150 ms.
        coinText.animate().scaleX(1.2f).scaleY(1.2f).setDuration(150).withEndAction {
            coinText.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start()
        }.start()
    }

    init {
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = SizeUtils.dp2px(3f).toFloat()
            color = ContextCompat.getColor(context, R.color.task_progress_color)
            strokeCap = Paint.Cap.ROUND
        }
        bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.task_bg_color)
        }
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = SizeUtils.dp2px(3f).toFloat()
            color = ContextCompat.getColor(context, R.color.task_border_color)
        }

        lastInteractionTime = System.currentTimeMillis()
        snapRight = true
        // Distance a finger must move before a touch is treated as a drag instead of a tap.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        idleTimeout = 10_000L
        // Children such as coinDropView, placed at a negative top margin, can draw above the
        // badge's bounds.
        clipChildren = false

        // Views
        val size = SizeUtils.dp2px(50f)
        // Default size of the expanded circle. onMeasure forces the real size regardless of these
        // params.
        layoutParams = LayoutParams(size, size)

        giftView = LottieAnimationView(context).apply {
            setAnimation(R.raw.hongbao_ani)
            // The gift animation plays once each time the coin-drop listener below starts it.
            repeatCount = 0
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
        addView(
            giftView, LayoutParams(SizeUtils.dp2px(43f), SizeUtils.dp2px(43f)).apply {
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                topMargin = SizeUtils.dp2px(2f)
            })

        coinText = TextView(context).apply {
            text = context.getString(R.string.task_default_coin)
            setTextColor(Color.WHITE)
            textSize = 11f
            includeFontPadding = false
            setShadowLayer(3f, 0f, 2f, ContextCompat.getColor(context, R.color.task_bg_color))
            visibility = View.GONE
        }
        addView(
            coinText, LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                topMargin = SizeUtils.dp2px(28f)
            })

        claimButton = TextView(context).apply {
            text = context.getString(R.string.task_float_claim)
            setTextColor(Color.WHITE)
            textSize = 10f
            setBackgroundResource(R.drawable.shape_task_claim_btn)
            setPadding(SizeUtils.dp2px(5f), SizeUtils.dp2px(2f), SizeUtils.dp2px(5f), SizeUtils.dp2px(2f))
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        addView(
            claimButton, LayoutParams(SizeUtils.dp2px(54f), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                topMargin = SizeUtils.dp2px(45f)
            })
        // 领取已达到时长的观看任务（时长最短的一个）
        claimButton.setOnClickListener {
            val activity = context as? AppActivity ?: return@setOnClickListener
            val watchSeconds = StatsUtil.getWatchSeconds()
            taskItems.sortedBy { it.num }.firstOrNull { it.is_finish != 1 && watchSeconds >= it.num * 60 }
                ?.let { FunUtil.claimWatchTask(activity, it) }
        }

        coinDropView = LottieAnimationView(context).apply {
            setAnimation(R.raw.coin_drop)
            repeatCount = LottieDrawable.INFINITE
            visibility = View.VISIBLE
            scaleType = ImageView.ScaleType.FIT_CENTER
            // Ties the gift animation to the looping coin drop. When the drop passes the middle of
            // a cycle (fraction between 0.45 and 0.55) and the gift is idle, the gift plays its
            // single run.
            addAnimatorUpdateListener { anim ->
                val f = anim.animatedFraction
                if (f > 0.45f && f < 0.55f && !giftView.isAnimating) giftView.playAnimation()
            }
            playAnimation()
        }
        addView(
            coinDropView, LayoutParams(SizeUtils.dp2px(33f), SizeUtils.dp2px(40f)).apply {
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                topMargin = -SizeUtils.dp2px(25f)
            })

        // Needed so dispatchDraw runs for this ViewGroup, which draws its own background, border
        // and progress.
        setWillNotDraw(false)
        // A long press only counts while shrunk. Returning false otherwise leaves the press to
        // onTouchEvent.
        setOnLongClickListener {
            if (shrunk) {
                expand()
                // The release that ends this press is not taken as a tap.
                dragged = true
                true
            } else false
        }
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    /**
     * Calling it again while running does nothing, so only one ticker is ever posted. Each real
     * start also refetches the tasks.
     */
    fun start() {
        if (running) return
        running = true
        lastInteractionTime = System.currentTimeMillis()
        post(ticker)
        requestTask()
    }

    fun stop() {
        running = false
        removeCallbacks(ticker)
    }

    /**
     * Draws everything without calling super.dispatchDraw. The children are drawn by hand in a
     * fixed order: background, gift, coin label, border, progress, claim button, coin overlay. Any
     * child added later will not appear unless it is drawn here.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val strokeW = progressPaint.strokeWidth
        // Sizes follow the shrunk flag, not the measured size. The 65 dp claim height is never
        // drawn, so the button sits below the circle.
        val h = SizeUtils.dp2px(if (shrunk) 31f else 50f).toFloat()
        val w = SizeUtils.dp2px(if (shrunk) 35f else 50f).toFloat()
        // inset bounds by half strokeWidth so stroke fits entirely within the view
        val half = strokeW / 2
        // Example at density 2: stroke 6 px and half 3 px, so a 100 px circle gets bounds 3..97.
        // The fill rectangle is inset once more, to 6..94.
        bounds.set(half, half, w - half, h - half)

        // Background fill — inset to avoid covering border line
        val fillRect = RectF(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half)
        if (shrunk) {
            // Corner radius for the tab. The radii array runs top-left, top-right, bottom-right,
            // bottom-left, so snapRight rounds the left side and leaves the right side square, and
            // the reverse for the other side.
            val r = h / 2f - strokeW / 2
            val path = Path()
            if (snapRight) {
                path.addRoundRect(fillRect, floatArrayOf(r, r, 0f, 0f, 0f, 0f, r, r), Path.Direction.CW)
            } else {
                path.addRoundRect(fillRect, floatArrayOf(0f, 0f, r, r, r, r, 0f, 0f), Path.Direction.CW)
            }
            canvas.drawPath(path, bgPaint)
        } else {
            canvas.drawArc(fillRect, 0f, 360f, true, bgPaint)
        }

        // Draw gift + coin text before border/progress
        val dt = drawingTime
        if (giftView.visibility == View.VISIBLE) drawChild(canvas, giftView, dt)
        if (coinText.visibility == View.VISIBLE) drawChild(canvas, coinText, dt)

        if (shrunk) {
            // Three-sided border
            val path = Path()
            // The border is an open path: bottom edge, a 180 degree arc around the rounded side,
            // then the top edge. Its open end faces the screen edge that shrink() pushes the tab
            // against.
            val r2 = h / 2f
            if (snapRight) {
                val arcRect = RectF(
                    bounds.left, bounds.top, bounds.left + bounds.height(), bounds.bottom
                )
                path.moveTo(bounds.right, bounds.bottom)
                path.lineTo(bounds.left + r2, bounds.bottom)
                // Starting at 90 degrees (bottom) and sweeping 180 degrees clockwise through the
                // left point reaches the top. The other branch starts at -90 degrees (top) and
                // sweeps around the right point.
                path.arcTo(arcRect, 90f, 180f)
                path.lineTo(bounds.right, bounds.top)
            } else {
                val arcRect = RectF(
                    bounds.right - bounds.height(), bounds.top, bounds.right, bounds.bottom
                )
                path.moveTo(bounds.left, bounds.top)
                path.lineTo(bounds.right - r2, bounds.top)
                path.arcTo(arcRect, -90f, 180f)
                path.lineTo(bounds.left, bounds.bottom)
            }
            canvas.drawPath(path, borderPaint)
            // Progress
            val pm = PathMeasure(path, false)
            val totalLen = pm.length
            val progressPath = Path()
            // Example: a path 200 px long with progress 0.25 draws the first 50 px.
            pm.getSegment(0f, totalLen * progress, progressPath, true)
            canvas.drawPath(progressPath, progressPaint)
        } else {
            // Full circle border
            canvas.drawArc(bounds, 0f, 360f, false, borderPaint)
            // Progress
            canvas.drawArc(bounds, -90f, 360f * progress, false, progressPaint)
        }

        // Claim: draw on top of circle
        if (claimButton.visibility == View.VISIBLE) drawChild(canvas, claimButton, dt)

        // Coin drop overlay: drawn last, on top of everything
        if (coinDropView.visibility == View.VISIBLE) drawChild(canvas, coinDropView, dt)
    }

    /**
     * Shows the sum of claimable coins and hides the label when the sum is 0 or the badge is
     * shrunk. Every branch leaves the shared lastCoinValue equal to the fresh sum.
     */
    private fun refreshCoinText() {
        val coin = calculateWatchTaskCoins()

        if (lastCoinValue == -1 || coin < lastCoinValue || !running) {
            lastCoinValue = coin
        } else if (coin > lastCoinValue) {
            lastCoinValue = coin
        }
        coinText.text = lastCoinValue.toString()
        if (lastCoinValue != 0 && !shrunk) {
            coinText.visibility = View.VISIBLE
        } else {
            coinText.visibility = View.GONE
        }
    }

    fun pulse() {
        pulseCoinText()
    }

    /**
     * From the home screen this switches that activity to fragment index 2. Any other AppActivity
     * opens TaskActivity. Without an AppActivity context nothing happens.
     */
    private fun openTaskPage() {
        val activity = context as? AppActivity ?: return
        if (activity is HomeActivity) {
            activity.switchFragment(2)
        } else {
            activity.startActivity(Intent(activity, TaskActivity::class.java))
        }
    }

    /**
     * Needs an AppActivity context for EasyHttp. The ticker's RefreshTaskEvent and the event
     * subscriber both call it again to reload the list.
     */
    private fun requestTask() {
        val activity = context as? AppActivity ?: return
        EasyHttp.post(activity).api(TaskApi())
            .request(object : HttpCallbackProxy<HttpData<TaskBean>>(activity) {
                override fun onHttpSuccess(result: HttpData<TaskBean>) {
                    val data = result.result ?: return
                    taskItems.clear()
                    // The list is rebuilt from scratch, so tasks of other types or ones dropped
                    // from the response disappear.
                    for (bean in data.task_list) {
                        if (bean.task_type == 3) taskItems.add(bean)
                    }
                    // An empty list also counts as all done, because all() on an empty list
                    // returns true. In that case the badge is hidden and stopped.
                    allDone = taskItems.all { it.is_finish == 1 }
                    if (allDone) {
                        setVisibility(View.GONE)
                        stop()
                        return
                    }
                    setVisibility(View.VISIBLE)

                    val watchSeconds = StatsUtil.getWatchSeconds()
                    // Recomputed directly from the response, so the button state is correct even
                    // before the ticker's next 5 s check.
                    claimVisible = taskItems.any { it.is_finish != 1 && watchSeconds >= it.num * 60 }
                    if (claimVisible) {
                        if (!shrunk) {
                            claimButton.visibility = View.VISIBLE
                            updateHeightForClaim(true)
                        }
                    } else {
                        claimButton.visibility = View.GONE
                        if (!shrunk) updateHeightForClaim(false)
                    }

                    if (!shrunk) {
                        refreshCoinText()
                    }
                }
            })
    }

    /**
     * Switches between 50 dp and 65 dp tall. onMeasure derives the same heights from claimVisible,
     * so the two must agree.
     */
    private fun updateHeightForClaim(show: Boolean) {
        val h = SizeUtils.dp2px(if (show) 65f else 50f)
        val lp = layoutParams
        lp.height = h
        layoutParams = lp
        requestLayout()
    }

    /**
     * Restores the 50 dp circle state and moves back to 12 dp from the snapped edge. Without a
     * View parent, the state and visibility still change but no resize or move happens.
     */
    private fun expand() {
        shrunk = false
        idleTimeout = 10_000L
        // Reset gift animation
        giftView.setImageDrawable(null)
        giftView.setAnimation(R.raw.hongbao_ani)
        giftView.repeatCount = 0
        giftView.progress = 0f
        // Restore coin drop overlay
        coinDropView.visibility = View.VISIBLE
        coinDropView.playAnimation()

        refreshCoinText()
        if (claimVisible) claimButton.visibility = View.VISIBLE
        lastInteractionTime = System.currentTimeMillis()
        val parent = parent as? View ?: return

        val w = SizeUtils.dp2px(50f)
        val h = SizeUtils.dp2px(if (claimVisible) 65f else 50f)
        val lp = layoutParams
        lp.width = w
        lp.height = h
        layoutParams = lp

        val giftLp = giftView.layoutParams as LayoutParams
        giftLp.width = SizeUtils.dp2px(43f)
        giftLp.height = SizeUtils.dp2px(43f)
        giftLp.topMargin = SizeUtils.dp2px(2f)
        giftView.layoutParams = giftLp

        // Example: with a 1080 px parent, w 100 and 12 dp = 24 px, targetX = 1080 - 100 - 24 =
        // 956.
        val targetX = if (snapRight) parent.width - w - SizeUtils.dp2px(12f) else SizeUtils.dp2px(12f)
        animate().x(targetX.toFloat()).setDuration(300).start()
        invalidate()
    }

    /**
     * Hides the coin drop, the label and the claim button, shows the static gift icon, and slides
     * to the side tab.
     */
    private fun shrink() {
        shrunk = true
        // Clear gift animation
        giftView.cancelAnimation()
        giftView.setImageResource(R.drawable.ic_task_float_gift_shrink)
        // Hide coin drop overlay
        coinDropView.cancelAnimation()
        coinDropView.pauseAnimation()
        coinDropView.visibility = View.GONE
        coinText.visibility = View.GONE
        // Hide claim
        claimButton.visibility = View.GONE

        val parent = parent as? View ?: return

        val w = SizeUtils.dp2px(35f)
        val h = SizeUtils.dp2px(31f)
        val lp = layoutParams
        lp.width = w
        lp.height = h
        layoutParams = lp

        val giftLp = giftView.layoutParams as LayoutParams
        giftLp.width = SizeUtils.dp2px(20f)
        giftLp.height = SizeUtils.dp2px(20f)
        giftLp.topMargin = SizeUtils.dp2px(5.5f)
        giftView.layoutParams = giftLp

        val overflow = progressPaint.strokeWidth
        // Shifts by one stroke width past the parent edge, so the open end of the border sits off
        // screen. The parent keeps it drawn because onAttachedToWindow turns off its clipping.
        val targetX = if (snapRight) parent.width - w + overflow else -overflow
        animate().x(targetX.toFloat()).setDuration(300).start()
        invalidate()
    }

    // Sums the coins of unfinished tasks whose watch-time threshold has been reached
    fun calculateWatchTaskCoins(): Int {
        // Tasks are walked in ascending num, and the walk stops at the first threshold not yet
        // reached. Example: 700 s watched and tasks num 5, 10 and 15 worth 10, 20 and 30 coins,
        // with the first one finished, give 20.
        val watchSeconds = StatsUtil.getWatchSeconds()
        var coins = 0
        for (bean in taskItems.sortedBy { it.num }) {
            if (watchSeconds < bean.num * 60) break
            if (bean.is_finish != 1) coins += bean.gold_coin
        }
        return coins
    }

    /**
     * Turns off the parent's clipping for the tab overhang and registers for RefreshTaskEvent
     * once. The initial position is placed in a post so the parent and this view have their sizes
     * first.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 允许视图在稍微超出父布局的范围 remain 可见，这对缩小状态自动隐藏一侧很重要
        (parent as? ViewGroup)?.clipChildren = false
        (parent as? ViewGroup)?.clipToPadding = false
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        post {
            val parentView = parent as? View ?: return@post
            val pw = parentView.width
            val ph = parentView.height
            // 重置平移偏移并设置初始位置
            translationX = 0f
            // Starts 12 dp in from the right edge at one third of the parent's height. That
            // matches snapRight being true.
            x = pw - width - SizeUtils.dp2px(12f).toFloat()
            y = ph / 3f
            snapRight = true
        }
    }

    /**
     * Detaching stops the ticker and drops the event subscription, so a detached badge makes no
     * further requests.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Ignores the parent's measure specs and always measures exactly 35x31 dp when shrunk,
     * otherwise 50x50 dp, or 50x65 dp while the claim button is visible.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val baseH = SizeUtils.dp2px(50f)
        val baseW = SizeUtils.dp2px(50f)
        val shrunkW = SizeUtils.dp2px(35f)
        val shrunkH = SizeUtils.dp2px(31f)
        val w = if (shrunk) shrunkW else baseW
        val h = if (shrunk) shrunkH else if (claimVisible) baseH + SizeUtils.dp2px(15f) else baseH
        val wSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY)
        val hSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        super.onMeasure(wSpec, hSpec)
    }

    /**
     * Runs on the main thread, so requestTask() and the view updates it triggers stay on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshTaskEvent(event: RefreshTaskEvent) {
        requestTask()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return super.onTouchEvent(event)
        // The super call is still made so the long-click listener in init can fire. The return
        // value here is always true, so the view keeps the whole gesture.
        super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastInteractionTime = System.currentTimeMillis()
                idleTimeout = 10_000L
                lastTouchX = event.rawX
                lastTouchY = event.rawY
                dragged = false
            }

            MotionEvent.ACTION_MOVE -> {
                // Before a drag starts, lastTouchX and lastTouchY stay at the down point, so the
                // slop is measured from there. After that they are updated on each move, and each
                // move applies only the latest delta.
                val dx = event.rawX - lastTouchX
                val dy = event.rawY - lastTouchY
                // Moving past the slop on the shrunk tab expands it first. Cancelling the slide
                // animation stops it from fighting the finger.
                if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    dragged = true
                    if (shrunk) expand()
                    animate().cancel()
                }
                if (dragged) {
                    val parentView = parent as? View ?: return true
                    val nx = x + dx
                    val ny = y + dy
                    val statusH = BarUtils.getStatusBarHeight()
                    // Dragging keeps the badge inside the parent horizontally and at least 60 dp
                    // below the status bar.
                    val topLimit = statusH + SizeUtils.dp2px(60f).toFloat()
                    val clampedX = nx.coerceIn(0f, (parentView.width - width).toFloat())
                    val clampedY = ny.coerceIn(topLimit, (parentView.height - height).toFloat())
                    x = clampedX
                    y = clampedY
                    lastTouchX = event.rawX
                    lastTouchY = event.rawY
                }
            }

            // A cancel never opens the task page. A cancel after a drag still snaps to a side.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                lastInteractionTime = System.currentTimeMillis()
                // A lifted touch that never passed the slop is treated as a tap.
                if (!dragged) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        performClick()
                        openTaskPage()
                    }
                } else {
                    val parentView = parent as? View
                    if (parentView != null) {
                        val centerX = x + width / 2f
                        // The side whose half holds the badge's center wins. That side is then
                        // used by later shrink and expand calls and by the drawn shape.
                        snapRight = centerX > parentView.width / 2f
                        val targetX = if (snapRight) parentView.width - width - SizeUtils.dp2px(12f) else SizeUtils.dp2px(12f)
                        animate().x(targetX.toFloat()).setDuration(300).start()
                    }
                }
            }
        }
        return true
    }

    /**
     * Shared by every TaskFloatView instance, so the ring progress and last coin value carry over
     * between badges on different screens.
     */
    companion object {
        // 进度条进度（0..1）
        var progress = 0f

        // 金币增量检测
        var lastCoinValue = -1
    }

}
