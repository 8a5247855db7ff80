package app.ads.interstitial;

/**
 * Loads a Bigo interstitial into its holder.
 */
public final class BigoInterstitialLoader {
    public final BigoInterstitialHolder holder;

    public BigoInterstitialLoader(BigoInterstitialHolder holder) {
        this.holder = holder;
    }
}
