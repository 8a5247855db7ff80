package app.suggested;

import com.facebook.appevents.suggestedevents.ViewObserver;

public final class ViewObserverTask implements Runnable {
    public final ViewObserver observer;

    public ViewObserverTask(ViewObserver observer) {
        this.observer = observer;
    }

    /**
     * Each run processes the view tree of the observer fixed at construction; null is not checked.
     */
    @Override
    public final void run() {
        observer.onGlobalLayout();
    }
}
