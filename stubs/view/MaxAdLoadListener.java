// Stand-in for the yk ad SDK's (view) AppLovin MAX native load listener.
package view;

import com.applovin.mediation.MaxAd;

public interface MaxAdLoadListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String errCode);

    void onPriceReceived(double price);
}
