/*
 * Joins the two strings, prefix first, and passes the result to MLog.error.
 */
package com.jalrilio.duanju.http.model;

import com.jalrilio.duanju.other.MLog;

public final class LogHelper {
   public static void logConcatenated(String prefix, String suffix) {
        String error = new StringBuilder(prefix).append(suffix).toString();
        MLog.error(error);
    }
}
