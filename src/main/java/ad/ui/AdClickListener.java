/*
 * Click handler for a reward video page. It lets the activity handle the ad click first, and only
 * then tells the ad listener about the click.
 */
package ad.ui;

import android.view.View;

import com.yk.e.activity.BaseVideoActivity;
import com.yk.e.activity.RewardVideoActivity;

/**
 * 广告点击监听器
 */
public final class AdClickListener implements View.OnClickListener {

    public final BaseVideoActivity activity;

    public AdClickListener(RewardVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleAdClick();
        activity.adListener.onAdClick();
    }
}
