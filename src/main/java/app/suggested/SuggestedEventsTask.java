package app.suggested;

import com.facebook.appevents.suggestedevents.SuggestedEventsManager;

public final class SuggestedEventsTask implements Runnable {
    public SuggestedEventsTask() {
    }

    @Override
    public final void run() {
        SuggestedEventsManager.xQj0ZwG();
    }

    /**
     * The int argument is ignored; run holds no per-instance state.
     */
    public SuggestedEventsTask(int i) {
    }
}
