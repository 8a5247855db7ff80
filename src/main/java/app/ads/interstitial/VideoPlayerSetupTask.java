/*
 * Builds and starts the video player for a VideoAdHolder's adapter, but only while the adapter's
 * videoState is 0. It cancels pending work, inflates the interstitial layout and finds the player
 * view. It then sets up an AdPlayer with the ad's video URL and a VideoPreparedCallback, and
 * applies the adapter's soundEnabled flag.
 */
package app.ads.interstitial;

import android.content.Context;
import android.view.LayoutInflater;

import com.yk.e.pl.OktVideoView;
import com.yk.e.util.AdPlayer;
import com.yk.e.util.IDUtil;

public final class VideoPlayerSetupTask implements Runnable {
    public final VideoAdHolder owner;

    public VideoPlayerSetupTask(VideoAdHolder videoAdHolder) {
        owner = videoAdHolder;
    }

    @Override
    public final void run() {
        boolean isIdle;
        // The state is checked under the adapter's lock, as in VideoBufferTimeoutTask, and the
        // setup runs after releasing it.
        synchronized (owner.adapter) {
            isIdle = owner.adapter.videoState == 0;
        }
        if (isIdle) {
            VideoInterstitialAdapter.cancelPending(owner.adapter);
            VideoInterstitialAdapter adapter = owner.adapter;
            Context context = owner.context;
            // The layout and the player view are looked up by resource name through IDUtil, using
            // the holder's context.
            adapter.rootView = LayoutInflater.from(context).inflate(IDUtil.getLayoutID(context, "main_layout_interstitial_view"), null);
            adapter.videoView = (OktVideoView) adapter.rootView.findViewById(IDUtil.getViewID(context, "player"));
            adapter.adPlayer = new AdPlayer();
            // init and play receive the application context rather than the holder's context.
            adapter.adPlayer.init(context.getApplicationContext(), adapter.videoView, adapter.adContent.videoUrl);
            adapter.adPlayer.setIPreparedCallback(new VideoPreparedCallback(adapter));
            // The last argument is true unless playable equals "1" exactly, so a null playable
            // also gives true.
            adapter.adPlayer.play(context.getApplicationContext(), adapter.adContent.videoUrl, !"1".equals(adapter.adContent.playable));
            // Sound is set after play has been called.
            if (adapter.soundEnabled) {
                adapter.adPlayer.hasVoice();
            } else {
                adapter.adPlayer.noVoice();
            }
        }
    }
}
