/*
 * Forwards banner click, load and show events to the owner's bannerCallback. It reads that field
 * fresh on each event and drops the event while the field is null, instead of calling through it.
 */
package Ilil;

import android.view.View;

import com.yk.e.callBack.MainAdCallBack;
import com.yk.e.callBack.MainBannerCallBack;
import com.yk.e.object.AdInfo;

import common.BannerEventListener;

public final class BannerCallbackForwarder implements BannerEventListener {
    public final MaxBannerAdapter owner;

    public BannerCallbackForwarder(MaxBannerAdapter bannerAdHolder) {
        owner = bannerAdHolder;
    }

    @Override
    public final void onAdClick() {
        // The field is read once into a local, so the null check and the call see the same value.
        // Here it is typed as MainAdCallBack, and below as MainBannerCallBack.
        MainAdCallBack mainAdCallBack = owner.bannerCallback;
        if (mainAdCallBack != null) {
            mainAdCallBack.onAdClick();
        }
    }

    @Override
    public final void onAdLoaded(View bannerView) {
        MainBannerCallBack bannerCallback = owner.bannerCallback;
        if (bannerCallback != null) {
            bannerCallback.onAdLoaded(bannerView);
        }
    }

    @Override
    public final void onAdShow(AdInfo adInfo) {
        MainBannerCallBack bannerCallback = owner.bannerCallback;
        if (bannerCallback != null) {
            bannerCallback.onAdShow(adInfo);
        }
    }
}
