// Stand-in for the yk ad SDK's (com.yk.e) reward web page screen.
package com.yk.e.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.yk.e.callBack.MainAdCallBack;

public class RewardWebActivity extends Activity {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MainAdCallBack adListener;
    public View loadingView, contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.addView(loadingView = new View(this));
        root.addView(contentView = new View(this));
        setContentView(root);
    }
}
