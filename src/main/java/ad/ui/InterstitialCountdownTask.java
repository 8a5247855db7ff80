/*
 * One tick of the interstitial countdown: it displays one less than secondsLeft and passes that
 * value back to startCountdown. Any stopping condition lies in startCountdown.
 */
package ad.ui;

import com.yk.e.activity.MainInterstitialActivity;

public final class InterstitialCountdownTask implements Runnable {
    public final MainInterstitialActivity interstitialActivity;
    public final int secondsLeft;

    public InterstitialCountdownTask(MainInterstitialActivity interstitialActivity, int secondsLeft) {
        this.interstitialActivity = interstitialActivity;
        this.secondsLeft = secondsLeft;
    }

    @Override
    public final void run() {
        this.interstitialActivity.countdownText.setText(String.valueOf(this.secondsLeft - 1));
        this.interstitialActivity.startCountdown(this.secondsLeft - 1);
    }
}
