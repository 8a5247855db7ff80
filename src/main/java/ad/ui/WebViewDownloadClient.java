/*
 * Decides how the web activity's web view treats each URL, and shows the progress bar while a page
 * loads. Links to .apk files start a download when ad data exists, tel: links go to the activity's
 * handler, and http or https pages load in place. Any other scheme is handed to a protocol
 * handler.
 */
package ad.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yk.e.activity.WebActivity;
import com.yk.e.util.DownloadManager;
import com.yk.e.util.StringUtil;

/**
 * 网页客户端：处理安装包下载、电话链接和其他协议
 */
public final class WebViewDownloadClient extends WebViewClient {

    public final WebActivity activity;

    public WebViewDownloadClient(WebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains(".apk")) {
            if (null != activity.adData) {
                DownloadManager downloadManager = new DownloadManager();
                downloadManager.get(activity, activity.adData.getMainParams(), activity.adData.adPlcID, url);
            }
        } else if (url.contains("tel:")) {
            activity.telUrl = url;
            activity.handleTelUrl(url);
        } else if (url.startsWith("http") || url.startsWith("https")) {
            activity.webView.scrollTo(0, 0);
            // Returning false lets the web view load the page itself, after first scrolling back
            // to the top.
            return false;
        } else {
            StringUtil.gotoProtocol(activity, url);
            return true;
        }
        // Apk and tel URLs end here and are consumed, even when there was no ad data and nothing
        // was downloaded.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
    }
}
