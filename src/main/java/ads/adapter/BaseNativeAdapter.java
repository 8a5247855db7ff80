/*
 * Shared base for native ad adapters. It holds layout parameters for each part of the native ad
 * view (ad-choice area, tag, title, description, call-to-action, body, icon and media) and the
 * view size in dp. Each subclass implements startLoad to fetch an ad.
 */
package ads.adapter;

import android.app.Activity;

import com.yk.e.object.WorldNativeImgParams;
import com.yk.e.object.WorldNativeLyParams;
import com.yk.e.object.WorldNativeTagParams;
import com.yk.e.object.WorldNativeTvParams;

import ads.callback.AdPlatform;
import callback.NativeAdCallback;

public abstract class BaseNativeAdapter extends AdPlatform {
    public WorldNativeLyParams adChoiceParams;

    public WorldNativeTagParams tagParams;
    public WorldNativeTvParams titleParams;
    public WorldNativeTvParams descParams;
    public WorldNativeTvParams ctaParams;

    public WorldNativeLyParams bodyParams;
    public WorldNativeImgParams iconParams;
    public WorldNativeLyParams mediaParams;

    public int widthDp;
    public int heightDp;

    public BaseNativeAdapter() {
    }

    /**
     * The int argument is ignored; the shown subclasses pass 0.
     */
    public BaseNativeAdapter(int i) {
    }

    public abstract void startLoad(Activity activity, NativeAdCallback adCallBack);
}
