// Stand-in for the yk ad SDK's (com.yk.e) string and screen helpers.
package com.yk.e.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class StringUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Hands a non-web link (market:, weixin:, ...) to whatever app handles it. */
    public static void gotoProtocol(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
    }
}
