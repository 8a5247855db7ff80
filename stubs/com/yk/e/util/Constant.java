// Stand-in for the yk ad SDK's (com.yk.e) constants and host-activity lifecycle hook.
package com.yk.e.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.yk.e.object.LifeListener;

public final class Constant {
    public static String commonApi = "";

    /** Forwards the activity's lifecycle to the listener until the activity is destroyed. */
    public static void addFragmentListener(final Activity activity, final LifeListener listener) {
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {
                if (a == activity) listener.onCreate(b);
            }

            public void onActivityStarted(Activity a) {
                if (a == activity) listener.onStart();
            }

            public void onActivityResumed(Activity a) {
                if (a == activity) listener.onResume();
            }

            public void onActivityPaused(Activity a) {
                if (a == activity) listener.onPause();
            }

            public void onActivityStopped(Activity a) {
                if (a == activity) listener.onStop();
            }

            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            public void onActivityDestroyed(Activity a) {
                if (a != activity) return;
                listener.onDestroy();
                a.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        });
    }
}
