// Stand-in for the Bigo Ads native loader: a request with a slot id loads at once, an empty one fails.
package sg.bigo.ads.api;

public class NativeAdLoader {
    private AdLoadListener listener;

    public void loadAd(NativeAdRequest request) {
        if (request.slotId == null || request.slotId.isEmpty()) {
            listener.onError(new AdError(1000, "empty slot id"));
        } else {
            listener.onAdLoaded(new NativeAd());
        }
    }

    public static class Builder {
        private final NativeAdLoader loader = new NativeAdLoader();

        public Builder withAdLoadListener(AdLoadListener listener) {
            loader.listener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return loader;
        }
    }
}
