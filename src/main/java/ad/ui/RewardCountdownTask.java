/*
 * One tick of the reward video countdown. While secondsLeft is above skipSeconds, it shows
 * secondsLeft - 1 and schedules the next tick unless the activity is paused. At or below
 * skipSeconds, it swaps the countdown for the skip text and grants the reward once. Example with
 * skipSeconds 0: ticks at 3, 2 and 1 show 2, 1 and 0, and the tick at 0 shows skip.
 */
package ad.ui;

import com.yk.e.activity.BaseVideoActivity;
import com.yk.e.callBack.MainRewardVideoAdCallBack;
import com.yk.e.util.IDUtil;

public final class RewardCountdownTask implements Runnable {
    public final BaseVideoActivity activity;
    public final int secondsLeft;

    public RewardCountdownTask(BaseVideoActivity activity, int secondsLeft) {
        this.activity = activity;
        this.secondsLeft = secondsLeft;
    }

    @Override
    final public void run() {
        if (this.secondsLeft <= this.activity.skipSeconds) {
            // 8 and 0 are View.GONE and View.VISIBLE.
            this.activity.countdownText.setVisibility(8);
            this.activity.skipText.setVisibility(0);
            this.activity.skipText.setText(IDUtil.getString(this.activity, "main_skip"));
            // The rewarded flag ensures onReward fires only once even if this branch runs again.
            if (!this.activity.rewarded) {
                this.activity.rewarded = true;
                ((MainRewardVideoAdCallBack) this.activity.adCallBack).onReward("");
            }
        } else {
            this.activity.countdownText.setText(String.valueOf(this.secondsLeft - 1));
            // While paused no tick is scheduled, so the displayed number stays until
            // startCountdown is called again.
            if (!this.activity.paused) {
                this.activity.startCountdown(this.secondsLeft - 1);
            }
        }
    }
}
