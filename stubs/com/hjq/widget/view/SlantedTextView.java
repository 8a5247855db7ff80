/*
 * Paints a fixed red band across the top-right corner, with its width b a third of the smaller
 * side (30 for a 90×90 view). It then draws the text rotated 45° over the band.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** Stand-in for hjq widget's SlantedTextView: a corner label, its text drawn on a slanted band across the top-right corner. */
public class SlantedTextView extends AppCompatTextView {

    private final Paint mBandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBandPaint.setColor(Color.RED);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float band = Math.min(w, h) / 3f;
        mPath.reset();
        mPath.moveTo(w - 2 * band, 0);
        mPath.lineTo(w - band, 0);
        mPath.lineTo(w, band);
        mPath.lineTo(w, 2 * band);
        mPath.close();
        canvas.drawPath(mPath, mBandPaint);
        canvas.save();
        canvas.translate(w - band - w / 2f, band - h / 2f);
        canvas.rotate(45, w / 2f, h / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
