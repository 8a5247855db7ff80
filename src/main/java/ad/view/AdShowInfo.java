package ad.view;

import com.yk.e.object.AdInfo;

public final class AdShowInfo {
    /** The shown ad's info: the load info, with the loaded network ad attached. */
    public static AdInfo create(Object loadedAd, AdInfo adInfo) {
        AdInfo info = new AdInfo();
        if (adInfo != null) {
            info.platform = adInfo.platform;
            info.posId = adInfo.posId;
        }
        info.extra = loadedAd;
        return info;
    }
}
