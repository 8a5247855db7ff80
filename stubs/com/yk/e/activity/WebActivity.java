// Stand-in for the yk ad SDK's (com.yk.e) in-app browser screen.
package com.yk.e.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ad.ui.WebChromeProgressClient;
import ad.ui.WebViewDownloadClient;

import com.yk.e.object.AdData;

public class WebActivity extends Activity {
    public WebView webView;
    public ProgressBar progressBar;
    public TextView titleView;
    public AdData adData;
    public String telUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.addView(titleView = new TextView(this));
        root.addView(progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal));
        root.addView(webView = new WebView(this));
        webView.setWebViewClient(new WebViewDownloadClient(this));
        webView.setWebChromeClient(new WebChromeProgressClient(this));
        setContentView(root);
    }

    public void handleTelUrl(String url) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
    }
}
