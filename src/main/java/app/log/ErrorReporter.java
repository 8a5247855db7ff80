/*
 * Puts the tag into a new StringBuilder and passes it, with both exceptions, to
 * ExceptionLogger.logException.
 */
package app.log;

import ad.ui.ExceptionLogger;

public final class ErrorReporter {
    public static void report(String tag, Exception error, Exception fallback) {
        StringBuilder sb = new StringBuilder(tag);
        ExceptionLogger.logException(error, sb, fallback);
    }
}
