/*
 * Click handler that destroys a CloseableMaterialLoader's ad and then reports the close through
 * its callback, in that order.
 */
package ads.wrapper;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final CloseableMaterialLoader loader;

    public CloseClickListener(CloseableMaterialLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onClick(View v) {
        loader.destroyAd();
        loader.callback.onAdClose();
    }
}
