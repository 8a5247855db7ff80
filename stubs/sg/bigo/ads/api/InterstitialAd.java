// Stand-in for the Bigo Ads interstitial ad.
package sg.bigo.ads.api;

public class InterstitialAd extends Ad {
}
