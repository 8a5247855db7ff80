/*
 * Shows the loaded bitmap on both the cover and background images of the reward video screen. Both
 * views are hidden when loading produced null, and setImageBitmap(null) then clears any earlier
 * image.
 */
package ad.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.yk.e.activity.BaseVideoActivity;
import com.yk.e.activity.RewardVideoActivity;
import com.yk.e.util.ImageLoader;

public final class ImageLoadCallbackImpl extends ImageLoader.ImageLoadCallBack {
    public final BaseVideoActivity activity;

    public ImageLoadCallbackImpl(RewardVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute(Bitmap bitmap) {
        if (bitmap != null) {
            this.activity.coverImage.setVisibility(View.VISIBLE);
            this.activity.backgroundImage.setVisibility(View.VISIBLE);
        } else {
            this.activity.coverImage.setVisibility(View.GONE);
            this.activity.backgroundImage.setVisibility(View.GONE);
        }
        this.activity.coverImage.setImageBitmap(bitmap);
        this.activity.backgroundImage.setImageBitmap(bitmap);
    }
}
