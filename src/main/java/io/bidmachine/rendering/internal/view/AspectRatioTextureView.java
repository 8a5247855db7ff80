/*
 * TextureView that shrinks one measured dimension so its shape matches a video aspect ratio. It
 * also reports each touch event to DetectTouchUtils before normal dispatch.
 */
package io.bidmachine.rendering.internal.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class AspectRatioTextureView extends TextureView {

    /**
     * Width divided by height; a value of 0 or below leaves measurement unchanged.
     */
    public float videoAspectRatio;

    public AspectRatioTextureView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (videoAspectRatio <= 0F) {
            return;
        }

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float viewProportion = (float) width / (float) height;
        // Example: 1080x1920 with ratio 1.778 gives viewProportion 0.5625 and diff about 2.16, so
        // height becomes 1080/1.778 ≈ 607. A diff of 0 or below keeps height and narrows width
        // instead.
        float diff = videoAspectRatio / viewProportion - 1;
        if (diff > 0) {
            height = (int) (width / videoAspectRatio);
        } else {
            width = (int) (height * videoAspectRatio);
        }

        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        );
    }

    public void setVideoAspectRatio(float videoAspectRatio) {
        // Zero is ignored, and an unchanged value skips the extra layout pass.
        if (videoAspectRatio != 0F && this.videoAspectRatio != videoAspectRatio) {
            this.videoAspectRatio = videoAspectRatio;
            requestLayout();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DetectTouchUtils.viewOnTouch("io.bidmachine", this, me);
        return super.dispatchTouchEvent(me);
    }

    public AspectRatioTextureView(Context context, int i) {
        super(context);
    }
}
