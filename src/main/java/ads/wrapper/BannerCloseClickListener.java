/*
 * Close-button click handler for a GoogleMaterialLoader: it destroys the ad first, then reports
 * the close through the loader's callback.
 */
package ads.wrapper;

import android.view.View;

public final class BannerCloseClickListener implements View.OnClickListener {

    public final GoogleMaterialLoader loader;

    public BannerCloseClickListener(GoogleMaterialLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onClick(View v) {
        loader.destroyAd();
        loader.callback.onAdClose();
    }
}
