/*
 * Web view client for the reward web page. It keeps every URL inside the web view and, once a page
 * finishes, hides the loading view and shows the content.
 */
package ad.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yk.e.activity.RewardWebActivity;

/**
 * 激励活动客户端
 */
public final class RewardWebViewClient extends WebViewClient {

    public final RewardWebActivity activity;

    public RewardWebViewClient(RewardWebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false for every URL means the web view loads each link itself, so nothing
        // opens outside this page.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.loadingView.setVisibility(View.GONE);
        activity.contentView.setVisibility(View.VISIBLE);
    }
}
