/*
 * One shared instance, built lazily with double-checked locking, holds two counters; each report
 * method adds one under the instance lock, so concurrent reports are not lost. The activity passed
 * to getInstance is not kept.
 */
package ad.view;

import android.app.Activity;

/**
 * Counts the debug tool's ad requests and their results.
 */
public final class AdReportManager {
    public static volatile AdReportManager instance;
    public int requestCount;
    public int eventCount;

    public static AdReportManager getInstance(Activity activity) {
        if (instance == null) {
            synchronized (AdReportManager.class) {
                if (instance == null) {
                    instance = new AdReportManager();
                }
            }
        }
        return instance;
    }

    public synchronized void reportRequest() {
        requestCount++;
    }

    public synchronized void reportEvent() {
        eventCount++;
    }
}
