/*
 * Click handler that switches a reward video page to its detail view. It marks the detail as
 * shown, shows it, and stops the player.
 */
package ad.ui;

import android.view.View;

import com.yk.e.activity.BaseVideoActivity;
import com.yk.e.activity.RewardVideoActivity;

/**
 * 详情页面展示点击监听器
 */
public final class ShowDetailClickListener implements View.OnClickListener {

    public final BaseVideoActivity activity;

    public ShowDetailClickListener(RewardVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.detailShown = true;
        activity.showDetail(true);
        // The player field can be null, so stop is called only when a player exists.
        if (activity.baseAdPlayer != null) {
            activity.baseAdPlayer.stop();
        }
    }
}
