// Stand-in for the yk ad SDK's (com.yk.e) WebView.
package com.yk.e.util;

import android.content.Context;
import android.webkit.WebView;

public class OktWebView extends WebView {
    public OktWebView(Context context) {
        super(context);
    }
}
