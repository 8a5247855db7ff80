/*
 * On show, reports the impression to the owner's adCallback and only then installs a click action,
 * so clicks are relayed as onAdClick from that point on.
 */
package Ilil;

import callback.ShowListener;

import common.AdInfoFactory;

import com.yk.e.callBack.MainAdCallBack;

public final class FullscreenShowListener implements ShowListener {
    public final FullscreenAdapter owner;

    public FullscreenShowListener(FullscreenAdapter fullscreenAdapter) {
        owner = fullscreenAdapter;
    }

    @Override
    public final void onShown() {
        owner.adCallback.onAdShow(AdInfoFactory.create(null, owner.adConfig));
        // The runnable reads adCallback when the click happens, not when the ad is shown, and
        // skips the call if it is null by then.
        owner.setClickAction(new Runnable() {
            @Override
            public final void run() {
                MainAdCallBack mainAdCallBack = owner.adCallback;
                if (mainAdCallBack != null) {
                    mainAdCallBack.onAdClick();
                }
            }
        });
    }
}
