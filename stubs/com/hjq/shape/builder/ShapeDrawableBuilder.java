package com.hjq.shape.builder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Stand-in for hjq shape's ShapeDrawableBuilder: builds a GradientDrawable from a solid colour or gradient and sets it as the view's background. */
public final class ShapeDrawableBuilder {

    private final View mView;

    /** mSolidColor */
    public int gNvUrE;

    /** mSolidGradientColors */
    public int[] yBdQxP;

    public float mRadius;

    public ShapeDrawableBuilder(View view) {
        mView = view;
    }

    /** intoBackground() */
    public void nYbXrV() {
        GradientDrawable drawable = new GradientDrawable();
        if (yBdQxP != null) {
            drawable.setColors(yBdQxP);
        } else {
            drawable.setColor(gNvUrE);
        }
        drawable.setCornerRadius(mRadius);
        mView.setBackground(drawable);
    }
}
