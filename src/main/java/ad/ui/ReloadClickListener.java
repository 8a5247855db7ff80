/*
 * Click handler that reloads the current page in the web activity's web view.
 */
package ad.ui;

import android.view.View;

import com.yk.e.activity.WebActivity;

/**
 * 网页重载监听器
 */
public final class ReloadClickListener implements View.OnClickListener {

    public final WebActivity activity;

    public ReloadClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.reload();
    }
}
