// Stand-in for the Bigo Ads native ad.
package sg.bigo.ads.api;

public class NativeAd extends Ad {
}
