// Stand-in for the yk ad SDK's (com.yk.e) video ad screen: holds the views and state its listeners use, plays nothing.
package com.yk.e.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.ui.RewardCountdownTask;

import com.yk.e.callBack.MainAdCallBack;
import com.yk.e.object.AdData;
import com.yk.e.util.AdPlayer;
import com.yk.e.util.StringUtil;

public class BaseVideoActivity extends Activity {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MainAdCallBack adListener;
    public MainAdCallBack adCallBack;
    public AdData adData;
    public AdPlayer baseAdPlayer;
    public ImageView coverImage, backgroundImage, imageView;
    public TextView countdownText, skipText;
    public View loadingView, contentView;
    public int skipSeconds;
    public boolean rewarded, paused, detailShown, loadError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.addView(coverImage = new ImageView(this));
        root.addView(backgroundImage = new ImageView(this));
        root.addView(imageView = new ImageView(this));
        root.addView(countdownText = new TextView(this));
        root.addView(skipText = new TextView(this));
        root.addView(loadingView = new View(this));
        root.addView(contentView = new View(this));
        skipText.setVisibility(View.GONE);
        setContentView(root);
    }

    public void handleAdClick() {
        if (adData != null) StringUtil.gotoProtocol(this, adData.clickUrl);
    }

    public void closeAd() {
        if (adCallBack != null) adCallBack.onAdClose();
        finish();
    }

    /** One tick a second; each tick arms the next. */
    public void startCountdown(int secondsLeft) {
        handler.postDelayed(new RewardCountdownTask(this, secondsLeft), 1000);
    }

    public void showDetail(boolean show) {
        contentView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
