/*
 * Reloads the game page by running window.location.reload(true) inside the page through a
 * javascript: URL.
 */
package ad.ui;

import android.view.View;

import com.yk.e.activity.GameActivity;

public final class ReloadClickListener2 implements View.OnClickListener {
    public final GameActivity activity;

    public ReloadClickListener2(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.webView.loadUrl("javascript:window.location.reload( true )");
    }
}
