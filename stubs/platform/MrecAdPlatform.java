// Stand-in for the yk ad SDK's (platform) MREC network adapter: a load succeeds at once with an empty view.
package platform;

import android.app.Activity;
import android.view.View;

import ads.callback.AdPlatform;

import com.yk.e.callBack.MainMRECCallBack;

public class MrecAdPlatform extends AdPlatform {
    public int loadFlag;
    public int loadStep;
    public long timeout;
    public MainMRECCallBack listener;

    public void setTimeout(long timeoutMs) {
        timeout = timeoutMs;
    }

    public void load(Activity activity, MainMRECCallBack callback) {
        callback.onAdLoaded(new View(activity));
    }

    @Override
    public void loadError(String msg) {
        super.loadError(msg);
        if (listener != null) listener.onAdFail(-1, msg);
    }
}
