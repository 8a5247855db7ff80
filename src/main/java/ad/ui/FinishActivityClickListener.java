/*
 * Click handler for the game page's close button. A click simply finishes the game activity, so
 * the page closes.
 */
package ad.ui;

import android.view.View;

import com.yk.e.activity.GameActivity;

/**
 * 游戏页面关闭按钮监听器
 */
public final class FinishActivityClickListener implements View.OnClickListener {

    public final GameActivity activity;

    public FinishActivityClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
