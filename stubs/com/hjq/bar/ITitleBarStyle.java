package com.hjq.bar;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Stand-in for hjq TitleBar's style: what every title bar looks like by default. */
public interface ITitleBarStyle {

    Drawable getTitleBarBackground(Context context);

    int getTitleColor(Context context);

    float getTitleSize(Context context);

    int getTitleBarHeight(Context context);
}
