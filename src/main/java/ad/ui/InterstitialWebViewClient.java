/*
 * Keeps the interstitial's loading view and content view in step with its web view. When a
 * navigation or page load starts, the loading view is shown and the content hidden, and both are
 * swapped back once a page finishes. A load error only sets the activity's loadError flag.
 */
package ad.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yk.e.activity.MainInterstitialActivity;

/**
 * 插屏活动网页客户端
 */
public final class InterstitialWebViewClient extends WebViewClient {

    public final MainInterstitialActivity activity;

    public InterstitialWebViewClient(MainInterstitialActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.contentView.setVisibility(View.GONE);
        // Returns the default result, so the web view still loads the URL itself; this override
        // only switches the views.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.contentView.setVisibility(View.GONE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // When a page finishes, automatic image loading is turned on if it was off, so later pages
        // load their images; if it is already on, nothing changes.
        if (!view.getSettings().getLoadsImagesAutomatically()) {
            view.getSettings().setLoadsImagesAutomatically(true);
        }
        activity.loadingView.setVisibility(View.GONE);
        activity.contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Only records the error. The views stay as the page callbacks last set them.
        activity.loadError = true;
    }

}
