package app.ads.interstitial;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.yk.e.callBack.MainInterstitialAdCallBack;
import com.yk.e.object.AdData;
import com.yk.e.pl.OktVideoView;
import com.yk.e.util.AdPlayer;

/**
 * In-house video interstitial. videoState is 0 while the video buffers and 1 once it is
 * prepared; the setup and buffer-timeout tasks wait on handler.
 */
public final class VideoInterstitialAdapter {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int videoState;
    public MainInterstitialAdCallBack adCallback;
    public AdData adContent = new AdData();
    public boolean soundEnabled;
    public View rootView;
    public OktVideoView videoView;
    public AdPlayer adPlayer;

    /** Drops the tasks still waiting for this adapter. */
    public static void cancelPending(VideoInterstitialAdapter adapter) {
        adapter.handler.removeCallbacksAndMessages(null);
    }

    public void notifyFailure(String msg) {
        if (adCallback != null) {
            adCallback.onAdFail(-1, msg);
        }
    }
}
