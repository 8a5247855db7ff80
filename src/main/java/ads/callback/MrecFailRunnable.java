/*
 * Runnable that tells the MREC caller a load could not start, with code -1 and a message that
 * names the loader's adPlcID. It does nothing when the callback is null.
 */
package ads.callback;

import com.yk.e.callBack.MainMRECCallBack;

/**
 * Reports an MREC load that could not start.
 */
public final class MrecFailRunnable implements Runnable {
    public final MrecAdLoader loader;
    public final MainMRECCallBack callBack;

    public MrecFailRunnable(MrecAdLoader loader, MainMRECCallBack callBack) {
        this.loader = loader;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        if (callBack != null) {
            callBack.onAdFail(-1, "no ad platform for " + loader.adPlcID);
        }
    }
}
