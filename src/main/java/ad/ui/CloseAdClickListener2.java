/*
 * Click handler that delegates to the video activity's closeAd. The constructor accepts a
 * RewardVideoActivity and stores it as its BaseVideoActivity base.
 */
package ad.ui;

import android.view.View;

import com.yk.e.activity.BaseVideoActivity;
import com.yk.e.activity.RewardVideoActivity;

public final class CloseAdClickListener2 implements View.OnClickListener {
    public final BaseVideoActivity activity;

    public CloseAdClickListener2(RewardVideoActivity rewardVideoActivity) {
        this.activity = rewardVideoActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.closeAd();
    }
}
