/*
 * Receives a MAX ad's load, its revenue value, or the load error text.
 */
package ad.view;

import com.applovin.mediation.MaxAd;

public interface MaxLoadCallback {
    void onAdLoaded(MaxAd ad);

    void onRevenue(double revenue);

    void onError(String msg);
}
