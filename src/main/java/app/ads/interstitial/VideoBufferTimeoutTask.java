/*
 * Runs as a delayed check on a VideoInterstitialAdapter. If videoState is still 0, it cancels
 * pending work and reports a buffering-timeout failure.
 */
package app.ads.interstitial;

public final class VideoBufferTimeoutTask implements Runnable {
    public final VideoInterstitialAdapter owner;

    public VideoBufferTimeoutTask(VideoInterstitialAdapter interstitialAdHolder) {
        owner = interstitialAdHolder;
    }

    @Override
    public final void run() {
        boolean isTimeout;
        // The video is still not prepared when this task fires
        synchronized (owner) {
            // Read under the adapter's lock so a state written by another thread holding that lock
            // is seen. Cancelling and reporting happen after the lock is released.
            isTimeout = owner.videoState == 0;
        }
        if (isTimeout) {
            VideoInterstitialAdapter.cancelPending(owner);
            owner.notifyFailure("视频缓冲超时");
        }
    }
}
