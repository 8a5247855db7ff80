// Stand-in for the wangxiong (OKT) ad SDK's native ad: loads a plain view, reports a show when that view is attached.
package com.wangxiong.sdk.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.yk.e.object.AdInfo;

public class CustomNativeLoader extends AdLoader {

    public interface Listener {
        void onAdLoaded(View view);

        void onAdShow(AdInfo info);

        void onAdFail(int code, String message);
    }

    private final Listener listener;

    public CustomNativeLoader(Activity activity, String posId, Listener listener) {
        super(activity, posId);
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        TextView view = new TextView(activity);
        view.setText("AD");
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                showAd();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        listener.onAdLoaded(view);
    }

    @Override
    protected void onShown(AdInfo info) {
        listener.onAdShow(info);
    }

    @Override
    protected void onFail(int code, String message) {
        listener.onAdFail(code, message);
    }
}
