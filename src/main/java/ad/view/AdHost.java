package ad.view;

import android.app.Activity;

import com.yk.e.object.AdData;

import java.lang.ref.WeakReference;

/**
 * An ad waiting for an activity to show in; showCallback receives the activity and the params.
 */
public class AdHost {
    public WeakReference<Activity> activityRef;
    public boolean pendingShow;
    public boolean shown;
    public AdData adParams;
    public AdCallback showCallback;

    public void showAd(Activity activity, AdData params) {
        if (activity != null && showCallback != null) {
            showCallback.onEvent(activity, params);
        }
    }
}
