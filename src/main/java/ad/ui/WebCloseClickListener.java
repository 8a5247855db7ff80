/*
 * Close button for the web activity that simply finishes it.
 */
package ad.ui;

import android.view.View;

import com.yk.e.activity.WebActivity;

public final class WebCloseClickListener implements View.OnClickListener {
    public final WebActivity activity;

    public WebCloseClickListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
