// Stand-in for the yk ad SDK's (com.yk.e) video surface view.
package com.yk.e.pl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class OktVideoView extends FrameLayout {
    public OktVideoView(Context context) {
        super(context);
    }

    public OktVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
