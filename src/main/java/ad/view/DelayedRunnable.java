/*
 * Runnable that, when run, retries the held host using that host's own retryTask through
 * AdRetryHost.retry.
 */
package ad.view;

public final class DelayedRunnable implements Runnable {
    public final AdRetryHost target;

    public DelayedRunnable(AdRetryHost target) {
        this.target = target;
    }

    @Override
    public final void run() {
        AdRetryHost.retry(target, target.retryTask);
    }
}
