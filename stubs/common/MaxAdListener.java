// Stand-in for the yk ad SDK's (common) AppLovin MAX banner listener.
package common;

import com.applovin.mediation.MaxAd;

public interface MaxAdListener {
    void onMaxAdLoaded(MaxAd ad);

    void onRevenuePaid(double revenue);

    void onError(String errorMessage);
}
