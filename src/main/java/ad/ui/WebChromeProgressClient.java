/*
 * Feeds page load progress into the web activity's progress bar and shows the page title in its
 * title view.
 */
package ad.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.yk.e.activity.WebActivity;

/**
 * 网页加载进度与标题
 */
public final class WebChromeProgressClient extends WebChromeClient {

    public final WebActivity activity;

    public WebChromeProgressClient(WebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        activity.progressBar.setProgress(i);
    }

    @Override
    public void onReceivedTitle(WebView webView, String str) {
        super.onReceivedTitle(webView, str);
        // A title that begins with "http", which includes every "https" title, is taken as a raw
        // address, so the fixed loading text is shown in its place.
        if (str.startsWith("http") || str.startsWith("https")) {
            activity.titleView.setText("加载中");
        } else {
            activity.titleView.setText(str);
        }
    }
}
