package com.hjq.bar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for hjq TitleBar: a bar with a centred title, styled by the global default style. */
public class TitleBar extends FrameLayout {

    private static ITitleBarStyle sDefaultStyle;

    private final TextView mTitleView;
    private final View mLineView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        // The attributes go to FrameLayout only and are never read for title text or colours; the
        // library reads its own XML attributes here.
        super(context, attrs);
        mTitleView = new TextView(context);
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mLineView = new View(context);
        mLineView.setBackgroundColor(0xFFECECEC);
        addView(mLineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
        if (sDefaultStyle != null) {
            setBackground(sDefaultStyle.getTitleBarBackground(context));
            mTitleView.setTextColor(sDefaultStyle.getTitleColor(context));
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sDefaultStyle.getTitleSize(context));
            setMinimumHeight(sDefaultStyle.getTitleBarHeight(context));
        }
    }

    /** setDefaultStyle(ITitleBarStyle) */
    public static void FjZwGs(ITitleBarStyle style) {
        sDefaultStyle = style;
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    /** setTitleSize(float sp) */
    public TitleBar rEgNvU(float size) {
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /** setTitleStyle(int Typeface style) */
    public TitleBar rHzBkP(int style) {
        mTitleView.setTypeface(Typeface.defaultFromStyle(style));
        return this;
    }

    /** setLineVisible(boolean) */
    public TitleBar qXiOdW(boolean visible) {
        mLineView.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public TextView getTitleView() {
        return mTitleView;
    }
}
