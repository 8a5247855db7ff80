/*
 * Opens the Google Mobile Ads ad inspector when its view is clicked. A listener built around this
 * object receives the close event. Exceptions from the call are logged rather than propagated.
 */
package ad.ui;

import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.yk.e.activity.DebugToolActivity;
import com.yk.e.util.AdLog;

public final class AdInspectorClickListener implements View.OnClickListener {
    public final DebugToolActivity activity;

    public AdInspectorClickListener(DebugToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            MobileAds.openAdInspector(this.activity.context, new AdInspectorClosedListener(this));
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
    }
}
