/*
 * Close button handler for the reward web page. It tells the ad listener that the ad closed, then
 * finishes the activity.
 */
package ad.ui;

import android.view.View;

import com.yk.e.activity.RewardWebActivity;

/**
 * 激励活动关闭监听器
 */
public final class RewardWebCloseListener implements View.OnClickListener {
    public final RewardWebActivity activity;

    public RewardWebCloseListener(RewardWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adListener.onAdClose();
        activity.finish();
    }
}
