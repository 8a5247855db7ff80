package Ilil;

import com.applovin.mediation.MaxAd;
import com.yk.e.callBack.MainBannerCallBack;

/**
 * AppLovin MAX banner adapter state: the loaded ad, its network and revenue; errors go to the
 * banner callback.
 */
public class MaxBannerAdapter extends BaseAdAdapter {
    public String sourceName = "";
    public MainBannerCallBack bannerCallback;
    public MaxAd loadedAd;
    public double revenue;

    public MaxBannerAdapter() {
        super(0);
    }

    public void handleAdLoaded(MaxAd ad) {
        loadedAd = ad;
    }

    public void handleRevenue(double value) {
        revenue = value;
    }

    @Override
    public void notifyError(String msg) {
        super.notifyError(msg);
        if (bannerCallback != null) {
            bannerCallback.onAdFail(-1, msg);
        }
    }
}
