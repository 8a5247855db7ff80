/*
 * Back button for the game web page: it steps back in the WebView history when there is any, and
 * otherwise finishes the activity.
 */
package ad.ui;

import android.view.View;

import com.yk.e.activity.GameActivity;

public final class BackClickListener implements View.OnClickListener {
    public final GameActivity activity;

    public BackClickListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
