/*
 * Back key handler for the web activity's web view. On a back key-down, when the web view has
 * history, it steps back one page and consumes the event. In every other case it returns false, so
 * normal back handling still runs.
 */
package ad.ui;

import android.view.KeyEvent;
import android.view.View;

import com.yk.e.activity.WebActivity;

/**
 * 网页活动返回键监听器
 */
public final class WebBackKeyListener implements View.OnKeyListener {

    public final WebActivity activity;

    public WebBackKeyListener(WebActivity activity) {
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
