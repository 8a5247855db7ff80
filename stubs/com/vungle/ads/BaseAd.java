// Stand-in for Vungle's ad base: load succeeds at once and the ad becomes playable.
package com.vungle.ads;

public class BaseAd {
    protected NativeAdListener listener;
    private boolean loaded;

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public boolean canPlayAd() {
        return loaded;
    }

    public void load(String adMarkup) {
        loaded = true;
        if (listener != null) listener.onAdLoaded(this);
    }
}
