// Stand-in for the yk ad SDK's (com.yk.e) self-rendered interstitial screen.
package com.yk.e.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.ui.InterstitialCountdownTask;

import com.yk.e.callBack.MainAdCallBack;
import com.yk.e.callBack.MainInterstitialAdCallBack;
import com.yk.e.object.AdData;

public class MainInterstitialActivity extends Activity {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AdData adContent, adData, adParams;
    public MainAdCallBack adListener;
    public MainInterstitialAdCallBack adCallBack;
    public MainInterstitialActivity hostActivity = this;
    public TextView countdownText;
    public View loadingView, contentView;
    public boolean loadError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.addView(countdownText = new TextView(this));
        root.addView(loadingView = new View(this));
        root.addView(contentView = new View(this));
        setContentView(root);
    }

    public void startCountdown(int secondsLeft) {
        if (secondsLeft > 0) handler.postDelayed(new InterstitialCountdownTask(this, secondsLeft), 1000);
    }

    public void closeInterstitial(Activity activity) {
        activity.finish();
    }

    public void closeAd(Activity activity) {
        activity.finish();
    }
}
