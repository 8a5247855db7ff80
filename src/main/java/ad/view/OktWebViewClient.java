/*
 * WebView client that turns automatic image loading on when a page finishes, if it was off, so a
 * page that started with images disabled gets them afterwards. The other overridden callbacks only
 * call the default behavior.
 */
package ad.view;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yk.e.util.OktWebView;

public final class OktWebViewClient extends WebViewClient {
    public final OktWebView webView;

    public OktWebViewClient(OktWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // The check skips a setting that is already on. It acts on the WebView passed to the
        // callback, not on the stored field.
        if (!webView.getSettings().getLoadsImagesAutomatically()) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
