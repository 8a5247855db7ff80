package app.ads.interstitial;

import android.content.Context;

/**
 * The video interstitial with the context its player is built in.
 */
public final class VideoAdHolder {
    public final VideoInterstitialAdapter adapter;
    public final Context context;

    public VideoAdHolder(VideoInterstitialAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }
}
