// Stand-in for the yk ad SDK's (com.yk.e) H5 game screen: a WebView, a progress bar and a draggable floating ball.
package com.yk.e.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import ad.ui.DragTouchListener;
import ad.ui.GameWebChromeClient;
import ad.ui.GameWebViewClient;

import com.yk.e.object.AdData;

public class GameActivity extends Activity {
    public WebView webView;
    public ProgressBar progressBar;
    public View floatView;
    public View menuView;
    public float downX, downY, downViewX;
    public int screenWidth, screenHeight;
    public AdData adParams = new AdData();
    public String phoneUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        FrameLayout root = new FrameLayout(this);
        root.addView(webView = new WebView(this));
        root.addView(progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal));
        root.addView(menuView = new View(this));
        root.addView(floatView = new View(this), new FrameLayout.LayoutParams(100, 100));
        menuView.setVisibility(View.GONE);
        webView.setWebViewClient(new GameWebViewClient(this));
        webView.setWebChromeClient(new GameWebChromeClient(this));
        floatView.setOnTouchListener(new DragTouchListener(this));
        setContentView(root);
    }

    /** A tap on the ball opens the menu; the menu's toggle hides it again. */
    public static void onFloatViewClick(GameActivity activity, boolean hide) {
        activity.menuView.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void callPhone(String url) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
    }
}
