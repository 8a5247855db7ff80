// Stand-in for the yk ad SDK's (listener) native ad view holder.
package listener;

import android.view.View;

public class NativeAdHolder {
    public View adView;
}
