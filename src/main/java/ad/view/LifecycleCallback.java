/*
 * Gives all seven ActivityLifecycleCallbacks methods empty bodies, so a subclass overrides only
 * the events it handles and the rest are dropped. An instance receives nothing until it is
 * registered with an Application.
 */
package ad.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity lifecycle callbacks that ignore every event; subclasses pick the ones they need.
 */
public abstract class LifecycleCallback implements Application.ActivityLifecycleCallbacks {
    public LifecycleCallback(int i) {
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
