/*
 * Returns true for every touch event, so the view consumes all touches and its own onTouchEvent
 * never runs. The int constructor ignores its argument.
 */
package com.jalrilio.duanju.longvideo.controller;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public ConsumeTouchListener() {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    public ConsumeTouchListener(int i) {
    }
}
