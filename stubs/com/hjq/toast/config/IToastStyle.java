package com.hjq.toast.config;

import android.content.Context;
import android.view.View;

/** Stand-in for hjq Toast's style: the view a toast shows and where. */
public interface IToastStyle<V extends View> {

    V createView(Context context);

    default int getGravity() {
        return android.view.Gravity.CENTER;
    }

    default int getXOffset() {
        return 0;
    }

    default int getYOffset() {
        return 0;
    }
}
