/*
 * Draws a countdown ring with the whole seconds left shown in its center, driven by a TickCallback
 * that reposts itself every 16 ms. start() stamps the start time in ProgressTimer and posts the
 * callback. Each tick adds the time since the last tick to elapsed and pushes the percentage and
 * remaining seconds into setProgress, which redraws the view. Once elapsed reaches the duration,
 * the running flag marks the run finished and the ProgressListener is told once. restart() clears
 * that flag, while stopTimer() halts ticking and keeps elapsed time. Size and appearance changes
 * recompute the ring bounds and text size.
 */
package io.bidmachine.rendering.internal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import io.bidmachine.rendering.internal.AppearanceApplicable;
import io.bidmachine.rendering.internal.TickListener;
import io.bidmachine.rendering.internal.ViewDefaults;
import io.bidmachine.rendering.model.AppearanceParams;
import io.bidmachine.rendering.model.FontStyleType;
import io.bidmachine.rendering.utils.UiUtils;
import io.bidmachine.util.Utils;

import java.util.concurrent.atomic.AtomicBoolean;

public class ProgressCircleView extends View implements AppearanceApplicable {

    private static final float SCALE_FACTOR = 0.9F;

    /**
     * Center of the ring and anchor of the text, overwritten from outerBounds by every
     * updateBounds call.
     */
    public float centerY;
    public float centerX;
    public float strokeWidth;
    public ProgressListener listener;
    /**
     * Whole seconds left, drawn in the center; while it is 0, including before the first tick,
     * onDraw draws nothing.
     */
    public int value;
    public Runnable tickCallback;
    /**
     * Square that backgroundPaint fills. innerBounds is the same square inset by half the stroke
     * width, so the stroke, which is centered on its path, stays inside it.
     */
    public final RectF outerBounds = new RectF();
    public final RectF innerBounds = new RectF();
    public final ProgressTimer timer = new ProgressTimer();
    /**
     * True once a run has finished, not while it runs: finishIfNotRunning sets it, start() refuses
     * to run while it is set, and restart() clears it.
     */
    public final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Percent of the duration elapsed, from 0 to 100; the default 100 gives a zero sweep, so only
     * the background circle shows.
     */
    public float progress = 100F;
    /**
     * Sign applied to the arc sweep: -1 after setDirection(true), 1 otherwise.
     */
    public byte direction = -1;
    /**
     * When true, time counts only while isShown() is true; hidden intervals are skipped.
     */
    public boolean isVisibleOnly = false;
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint;
    public final Paint textPaint;

    public ProgressCircleView(Context context) {
        super(context);
        backgroundPaint.setColor(ViewDefaults.BACKGROUND_COLOR);
        Paint.Style fillStyle = Paint.Style.FILL;
        backgroundPaint.setStyle(fillStyle);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int foregroundColor = ViewDefaults.FOREGROUND_COLOR;
        strokePaint.setColor(foregroundColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(foregroundColor);
        textPaint.setStyle(fillStyle);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        init(context);
    }

    private void finishIfNotRunning() {
        // compareAndSet makes onFinished fire at most once per run, even if this is reached again,
        // until restart clears the flag. With no listener set, the flag is still consumed.
        if (!running.compareAndSet(false, true)) {
            return;
        }
        ProgressListener currentListener = listener;
        if (currentListener == null) {
            return;
        }
        currentListener.onFinished();
    }

    public static ProgressTimer accessTimer(ProgressCircleView view) {
        return view.timer;
    }

    public static void accessFinish(ProgressCircleView view) {
        view.finishIfNotRunning();
    }

    public void setDirection(boolean clockwiseDirection) {
        if (clockwiseDirection) {
            direction = -1;
        } else {
            direction = 1;
        }
    }

    public void setListener(@Nullable ProgressListener listener) {
        this.listener = listener;
    }

    public void setDuration(long duration) {
        timer.setDuration(duration);
    }

    public void setVisibleOnly(boolean visibleOnly) {
        isVisibleOnly = visibleOnly;
    }

    /**
     * Stops ticking and drops the listener, but keeps elapsed time and the finished flag.
     */
    public void reset() {
        stopTimer();
        listener = null;
    }

    public void restart() {
        // The flag must be cleared before start(), which would otherwise return early; timer.reset
        // zeroes elapsed so the countdown starts over.
        running.set(false);
        timer.reset();
        start();
    }

    public final void init(Context context) {
        // updateBounds runs here with the view's current size, which is 0 before layout, so
        // onSizeChanged recomputes the bounds later.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        centerX = Utils.dpToPx(context, 54.0F);
        centerY = Utils.dpToPx(context, 54.0F);
        float width = strokeWidth = Utils.dpToPx(context, 3.0F);
        strokePaint.setStrokeWidth(width);
        updateBounds();
    }

    public void setProgress(float percent, int value) {
        // An out-of-range percent keeps the old progress; this includes NaN, for example 0/0 when
        // the duration is 0. value is still stored, and postInvalidate allows calls from any
        // thread.
        if (percent >= 0.0F && percent <= 100.0F) {
            progress = percent;
        }
        this.value = value;
        postInvalidate();
    }

    public boolean isVisibleOnly() {
        return isVisibleOnly;
    }

    public final void drawValue(Canvas canvas) {
        // The baseline is shifted by half of ascent plus descent to center the digits vertically.
        // Example: ascent -40 and descent 10 put the baseline 15 px below centerY.
        canvas.drawText(
                String.valueOf(value),
                centerX,
                centerY - (textPaint.ascent() + textPaint.descent()) / 2.0F,
                textPaint
        );
    }

    public float computeTextSize(RectF bounds, boolean isSetRing) {
        float width = bounds.width();
        // With the ring, both stroke widths are removed first. Example: width 100 and stroke 3
        // give 94 × 0.70710677 ≈ 66.5, and then 66.5 × 0.9 ≈ 59.8.
        float letterLength = (isSetRing ? width - strokeWidth * 2.0F : width) * 0.70710677F;
        return letterLength * SCALE_FACTOR;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() != 0 && getHeight() != 0 && value != 0) {
            drawProgress(canvas);
            drawValue(canvas);
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldW, int oldH) {
        super.onSizeChanged(width, height, oldW, oldH);
        updateBounds();
    }

    public void updateBounds() {
        // Fits the largest square inside the padded area and centers it in the view. Example:
        // 200x100 with no padding gives side 100, outer bounds (50,0,150,100), and with stroke 3
        // inner bounds (51.5,1.5,148.5,98.5).
        int shortestSide = Math.min(
                getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()
        );
        float left = (getWidth() - shortestSide) / 2F;
        float top = (getHeight() - shortestSide) / 2F;
        float side = shortestSide;
        outerBounds.set(left, top, left + side, side + top);
        centerX = outerBounds.centerX();
        centerY = outerBounds.centerY();
        float inset = strokeWidth / 2.0F;
        innerBounds.set(
                outerBounds.left + inset,
                outerBounds.top + inset,
                outerBounds.right - inset,
                outerBounds.bottom - inset
        );
        float textSize = computeTextSize(outerBounds, true);
        textPaint.setTextSize(textSize);
    }

    public void start() {
        // Removing any pending callback first keeps two tick chains from running at once.
        // timer.start leaves elapsed as it is, so a start after stopTimer continues from the time
        // already counted.
        stopTimer();
        if (running.get()) {
            return;
        }
        timer.start();
        UiUtils.postDelayed(tickCallback = new TickCallback(), 16L);
    }

    @Override
    public void applyAppearance(AppearanceParams appearance) {
        // Null fields keep their current values; updateBounds runs last so that a new stroke width
        // also changes the inner bounds and the text size.
        FontStyleType fontStyle = appearance.fontStyle;
        if (fontStyle != null) {
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, fontStyle.getTypeface()));
        }
        Integer backgroundColor = appearance.backgroundColor;
        if (backgroundColor != null) {
            backgroundPaint.setColor(backgroundColor.intValue());
        }
        Integer appearanceStrokeWidth = appearance.getStrokeWidth(getContext());
        if (appearanceStrokeWidth != null) {
            float width = strokeWidth = appearanceStrokeWidth.intValue();
            strokePaint.setStrokeWidth(width);
        }
        Integer strokeColor = appearance.strokeColor;
        if (strokeColor != null) {
            strokePaint.setColor(strokeColor.intValue());
        }

        updateBounds();
    }

    public void stopTimer() {
        // Clearing the timer's flag makes later tick() calls add nothing; elapsed is kept.
        timer.resume();
        Runnable callback = tickCallback;
        if (callback == null) {
            return;
        }
        UiUtils.removeCallbacks(callback);
        tickCallback = null;
    }

    public final void drawProgress(Canvas canvas) {
        // Example: progress 25 with direction -1 gives a sweep of -270 degrees from the top, so
        // the ring still covers the remaining 75%. At progress 100 the sweep is 0 and no arc is
        // drawn.
        float angle = (360F - progress * 360F * 0.01F) * direction;
        canvas.drawArc(outerBounds, 0F, 360F, false, backgroundPaint);
        canvas.drawArc(innerBounds, 270F, angle, false, strokePaint);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DetectTouchUtils.viewOnTouch("io.bidmachine", this, me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Accumulates elapsed time with SystemClock.elapsedRealtime(). isPaused is the flag that
     * tick() requires to be true before it counts anything: start() sets it and resume() clears
     * it.
     */
    public static class ProgressTimer {
        public boolean isPaused = false;
        public long duration = 0L;
        public long elapsed = 0L;
        public long startTime = 0L;

        /**
         * Zeroes elapsed and restarts the interval from now; setDuration calls this, so a new
         * duration also starts the count over.
         */
        public void reset() {
            elapsed = 0L;
            startTime = now();
        }

        public boolean isFinished() {
            return elapsed >= duration;
        }

        public boolean isPaused() {
            return isPaused;
        }

        /**
         * Adds the time since startTime, then moves startTime to now so that each interval is
         * counted once. elapsed never passes duration.
         */
        public void tick() {
            if (!isPaused()) {
                return;
            }
            long now = now();
            long diff = now - startTime;
            elapsed = Math.min(duration, elapsed + diff);
            startTime = now;
        }

        public void start() {
            isPaused = true;
            startTime = now();
        }

        public void setDuration(long duration) {
            this.duration = duration;
            reset();
        }

        public long getDuration() {
            return duration;
        }

        /**
         * Used while the view is hidden, so the hidden interval is left out of the next tick.
         */
        public void resetStartTime() {
            startTime = now();
        }

        public long getElapsed() {
            return elapsed;
        }

        public long now() {
            return SystemClock.elapsedRealtime();
        }

        public void resume() {
            isPaused = false;
        }
    }

    public interface ProgressListener {
        void onFinished();
    }

    /**
     * Posted every 16 ms; each run updates the timer and the display, then either finishes or
     * reposts itself.
     */
    public class TickCallback implements TickListener {
        public TickCallback() {}

        @Override
        public void onTick() {
            // Ticks always when isVisibleOnly is false; otherwise only while the view is shown.
            boolean isTickable = !ProgressCircleView.this.isVisibleOnly() || ProgressCircleView.this.isShown();
            if (isTickable) {
                ProgressCircleView.this.timer.tick();
            } else {
                ProgressCircleView.this.timer.resetStartTime();
            }
            long duration = ProgressCircleView.this.timer.getDuration();
            long elapsed = ProgressCircleView.this.timer.getElapsed();
            if (isTickable) {
                // Example: duration 5000 and elapsed 1200 give ceil(3.8) = 4 seconds and progress
                // 24.
                int roundedSeconds = (int) Math.ceil((duration - elapsed) / 1000.0);
                ProgressCircleView.this.setProgress(elapsed * 100.0F / duration, roundedSeconds);
            }
            // With a duration of 0, isFinished is already true, so the run finishes on the first
            // tick.
            if (ProgressCircleView.this.timer.isFinished()) {
                ProgressCircleView.accessFinish(ProgressCircleView.this);
            } else {
                UiUtils.postDelayed(this, 16L);
            }
        }
    }
}
