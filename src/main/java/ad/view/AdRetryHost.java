package ad.view;

/**
 * Holds a task that may be run again up to maxRetry times.
 */
public class AdRetryHost {
    public Runnable retryTask;
    public int retryCount;
    public int maxRetry = 3;

    public static void retry(AdRetryHost host, Runnable task) {
        if (task != null && host.retryCount < host.maxRetry) {
            host.retryCount++;
            task.run();
        }
    }
}
