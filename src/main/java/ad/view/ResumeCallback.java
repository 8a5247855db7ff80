/*
 * Lifecycle callback that records each resumed activity in the host and shows a pending ad at most
 * once.
 */
package ad.view;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ResumeCallback extends LifecycleCallback {
    public final AdHost adHost;

    public ResumeCallback(AdHost adHost) {
        super(0);
        this.adHost = adHost;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.adHost.activityRef = new WeakReference<>(activity);

        // Setting shown before showAd keeps later resumes from showing the same pending ad again.
        if (this.adHost.pendingShow && !this.adHost.shown) {
            this.adHost.shown = true;
            this.adHost.showAd(this.adHost.activityRef.get(), this.adHost.adParams);
        }
    }
}
