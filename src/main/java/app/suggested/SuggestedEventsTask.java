/*
 * A Runnable that calls SuggestedEventsManager.enable on each run; both constructors build the
 * same stateless task.
 */
package app.suggested;

import com.facebook.appevents.suggestedevents.SuggestedEventsManager;

public final class SuggestedEventsTask implements Runnable {
    public SuggestedEventsTask() {
    }

    @Override
    public final void run() {
        SuggestedEventsManager.enable();
    }

    public SuggestedEventsTask(int i) {
    }
}
