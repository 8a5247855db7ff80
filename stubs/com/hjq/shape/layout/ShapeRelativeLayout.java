/*
 * Unlike hjq shape, the constructor reads no shape attributes from the layout XML.
 */
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.hjq.shape.builder.ShapeDrawableBuilder;

/** Stand-in for hjq shape's ShapeRelativeLayout: a RelativeLayout whose background a ShapeDrawableBuilder draws. */
public class ShapeRelativeLayout extends RelativeLayout {

    private final ShapeDrawableBuilder mShapeDrawableBuilder = new ShapeDrawableBuilder(this);

    public ShapeRelativeLayout(Context context) {
        this(context, null);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** getShapeDrawableBuilder() */
    public ShapeDrawableBuilder xQj0ZwG() {
        return mShapeDrawableBuilder;
    }
}
