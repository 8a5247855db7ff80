package ad.view;

import android.view.View;
import android.view.ViewGroup;

public final class AdViewUtils {
    /** Removes the view from its parent so another container can take it. */
    public static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
