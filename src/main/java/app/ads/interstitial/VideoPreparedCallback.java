/*
 * Player callback that sets videoState to 1 while holding the adapter's lock, so code that also
 * locks on the adapter sees the change. It then reports the load outside the lock, if a callback
 * is set.
 */
package app.ads.interstitial;

import com.yk.e.util.AdPlayer;

/**
 * Marks the video interstitial prepared and reports it loaded.
 */
public final class VideoPreparedCallback implements AdPlayer.IPreparedCallback {
    public final VideoInterstitialAdapter adapter;

    public VideoPreparedCallback(VideoInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPrepared() {
        synchronized (adapter) {
            adapter.videoState = 1;
        }
        if (adapter.adCallback != null) {
            adapter.adCallback.onAdLoaded();
        }
    }
}
