// Stand-in for the yk ad SDK's (com.yk.e) video surface view.
package com.yk.e.pl;

import android.content.Context;
import android.widget.FrameLayout;

public class OktVideoView extends FrameLayout {
    public OktVideoView(Context context) {
        super(context);
    }
}
