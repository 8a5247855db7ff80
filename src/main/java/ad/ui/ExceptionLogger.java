/*
 * Appends the first exception's message to the given builder. It then logs the whole text with the
 * second exception through AdLog.
 */
package ad.ui;

import com.yk.e.util.AdLog;

/**
 * 异常处理器
 */
public abstract class ExceptionLogger {
    public static void logException(Exception e, StringBuilder stringBuilder, Exception e2) {
        stringBuilder.append(e.getMessage());
        AdLog.e(stringBuilder.toString(), e2);
    }
}
