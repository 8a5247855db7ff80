/*
 * Relays an MREC show event: the AdInfo captured at construction goes first to the holder's
 * callback, then to the loader's mrecCallBack.
 */
package ads.callback;

import com.yk.e.callBack.MainMRECCallBack;
import com.yk.e.object.AdInfo;

public final class MrecShowRunnable implements Runnable {
    public final MrecCallbackHolder owner;
    public final AdInfo adInfo;

    public MrecShowRunnable(MrecCallbackHolder mrecCallbackHolder, AdInfo adInfo) {
        this.owner = mrecCallbackHolder;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        MainMRECCallBack mainMRECCallBack = this.owner.callBack;
        if (mainMRECCallBack != null) {
            mainMRECCallBack.onAdShow(this.adInfo);
        }
        // Each receiver is skipped when null, so either one may be left unset.
        MainMRECCallBack mainMRECCallBack2 = this.owner.loader.mrecCallBack;
        if (mainMRECCallBack2 != null) {
            mainMRECCallBack2.onAdShow(this.adInfo);
        }
    }
}
