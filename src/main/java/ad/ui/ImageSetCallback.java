/*
 * Image load callback for a reward video page. When execute receives the loaded bitmap, it puts
 * that bitmap straight into the activity's image view.
 */
package ad.ui;

import android.graphics.Bitmap;

import com.yk.e.activity.BaseVideoActivity;
import com.yk.e.activity.RewardVideoActivity;
import com.yk.e.util.ImageLoader;

/**
 * 图片设置回调类
 */
public final class ImageSetCallback extends ImageLoader.ImageLoadCallBack {

    public final BaseVideoActivity activity;

    public ImageSetCallback(RewardVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(Bitmap b) {
        activity.imageView.setImageBitmap(b);
    }
}
