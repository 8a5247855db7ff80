/*
 * Relays a banner close event: run calls onAdClose first on the holder's callback, then on its
 * loader's bannerCallBack.
 */
package ads.callback;

import com.yk.e.callBack.MainBannerCallBack;

public final class BannerCloseRunnable implements Runnable {
    public final BannerCallbackHolder owner;

    public BannerCloseRunnable(BannerCallbackHolder bannerCallbackHolder) {
        this.owner = bannerCallbackHolder;
    }

    @Override
    public final void run() {
        MainBannerCallBack mainBannerCallBack = this.owner.callBack;
        if (mainBannerCallBack != null) {
            mainBannerCallBack.onAdClose();
        }
        // The two null checks are independent, so an unset holder callback still lets the loader's
        // callback fire.
        MainBannerCallBack mainBannerCallBack2 = this.owner.loader.bannerCallBack;
        if (mainBannerCallBack2 != null) {
            mainBannerCallBack2.onAdClose();
        }
    }
}
