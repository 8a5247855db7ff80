/*
 * Click handler that closes the ad on a reward video page. It calls closeAd on the activity, which
 * it keeps as its base video type.
 */
package ad.ui;

import android.view.View;

import com.yk.e.activity.BaseVideoActivity;
import com.yk.e.activity.RewardVideoActivity;

/**
 * 视频播放页面退出监听器
 */
public final class CloseAdClickListener implements View.OnClickListener {

    public final BaseVideoActivity activity;

    public CloseAdClickListener(RewardVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeAd();
    }
}
