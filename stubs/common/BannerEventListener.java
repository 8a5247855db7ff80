// Stand-in for the yk ad SDK's (common) banner event listener.
package common;

import android.view.View;

import com.yk.e.object.AdInfo;

public interface BannerEventListener {
    void onAdClick();

    void onAdLoaded(View bannerView);

    void onAdShow(AdInfo adInfo);
}
