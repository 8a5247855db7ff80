// Stand-in for the yk ad SDK's (com.yk.e) debug tool screen: lists the configured placements.
package com.yk.e.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import java.util.LinkedHashMap;

import ad.ui.PageInfo;

public class DebugToolActivity extends Activity {
    public static int statusCode;
    public Context context;
    public final LinkedHashMap<String, PageInfo> adDataMap = new LinkedHashMap<>();
    public TextView adListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(adListView = new TextView(this));
    }

    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public static void refreshAdList(DebugToolActivity activity) {
        StringBuilder sb = new StringBuilder();
        for (java.util.Map.Entry<String, PageInfo> e : activity.adDataMap.entrySet()) {
            sb.append(e.getKey()).append(' ').append(e.getValue().title).append(' ').append(e.getValue().url).append('\n');
        }
        if (activity.adListView != null) activity.adListView.setText(sb);
    }
}
