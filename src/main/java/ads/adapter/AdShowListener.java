/*
 * Reports each impression to the owner's callback with ad info built from the owner's config, and
 * only then sets the owner's click action.
 */
package ads.adapter;

import com.yk.e.callBack.MainAdCallBack;

import listener.ImpressionListener;
import view.AdInfoFactory;

public final class AdShowListener implements ImpressionListener {
    public final ClickTrackingAdapter owner;

    public AdShowListener(ClickTrackingAdapter owner) {
        this.owner = owner;
    }

    public void onAdImpression() {

        owner.callback.onAdShow(AdInfoFactory.create(null, owner.adConfig));
        owner.setClickAction(() -> {
            // The callback is read when a click fires rather than at impression time, so a
            // callback replaced in between still receives clicks.
            final MainAdCallBack callBack = owner.callback;
            if (null != callBack)
                callBack.onAdClick();
        });
    }
}
