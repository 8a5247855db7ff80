/*
 * Feeds WebView load progress into the game activity's progress bar; GameWebViewClient shows and
 * hides that bar as pages start and finish.
 */
package ad.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.yk.e.activity.GameActivity;

public final class GameWebChromeClient extends WebChromeClient {

    public final GameActivity activity;

    public GameWebChromeClient(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.progressBar.setProgress(newProgress);
    }
}
