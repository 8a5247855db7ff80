// Stand-in for SafeDK's instrumentation logger.
package com.safedk.android.utils;

public final class Logger {
    public static void d(String msg) {
        android.util.Log.d("SafeDK", msg);
    }
}
