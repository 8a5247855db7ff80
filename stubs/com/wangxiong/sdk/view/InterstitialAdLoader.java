// Stand-in for the wangxiong (OKT) ad SDK's interstitial ad: loads, then a show reports show, video start, video complete and close.
package com.wangxiong.sdk.view;

import android.app.Activity;

import com.yk.e.object.AdInfo;

public class InterstitialAdLoader extends AdLoader {

    public interface Listener {
        void onAdLoaded();

        void onAdShow(AdInfo info);

        void onAdVideoStart();

        void onAdVideoComplete();

        void onAdClose();

        void onAdFail(int code, String message);
    }

    private final Listener listener;

    public InterstitialAdLoader(Activity activity, String posId, Listener listener) {
        super(activity, posId);
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onAdLoaded();
    }

    @Override
    protected void onShown(AdInfo info) {
        listener.onAdShow(info);
        listener.onAdVideoStart();
        listener.onAdVideoComplete();
        listener.onAdClose();
    }

    @Override
    protected void onFail(int code, String message) {
        listener.onAdFail(code, message);
    }
}
