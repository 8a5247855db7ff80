// Stand-in for the wangxiong (OKT) ad SDK's rewarded video: caches, then a show reports show, video complete, reward and close.
package com.wangxiong.sdk.view;

import android.app.Activity;

import com.yk.e.object.AdInfo;

public class RewardVideoLoader extends AdLoader {

    public interface Listener {
        void onVideoCached();

        void onAdShow(AdInfo info);

        void onVideoComplete();

        void onReward(String name);

        void onAdClose();

        void onAdFail(int code, String message);
    }

    private final Listener listener;

    public RewardVideoLoader(Activity activity, String posId, Listener listener) {
        super(activity, posId);
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onVideoCached();
    }

    @Override
    protected void onShown(AdInfo info) {
        listener.onAdShow(info);
        listener.onVideoComplete();
        listener.onReward(posId);
        listener.onAdClose();
    }

    @Override
    protected void onFail(int code, String message) {
        listener.onAdFail(code, message);
    }
}
