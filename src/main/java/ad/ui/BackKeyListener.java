/*
 * Back key handler for the game page's web view. On a back key-down, when the web view has
 * history, it steps back one page and consumes the event. In every other case it returns false, so
 * normal back handling still runs.
 */
package ad.ui;

import android.view.KeyEvent;
import android.view.View;

import com.yk.e.activity.GameActivity;

/**
 * 游戏页面返回键监听器，网页可后退时先后退
 */
public final class BackKeyListener implements View.OnKeyListener {

    public final GameActivity activity;

    public BackKeyListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && activity.webView.canGoBack()) {
            activity.webView.goBack();
            return true;
        }
        return false;
    }
}
