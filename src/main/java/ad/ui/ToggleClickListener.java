/*
 * Click on the floating view's toggle; passes true to onFloatViewClick, whereas a tap detected by
 * DragTouchListener passes false.
 */
package ad.ui;

import android.view.View;

import com.yk.e.activity.GameActivity;

public final class ToggleClickListener implements View.OnClickListener {
    public final GameActivity activity;

    public ToggleClickListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override
    public final void onClick(View view) {
        GameActivity.onFloatViewClick(activity, true);
    }
}
