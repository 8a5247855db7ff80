/*
 * Animation contract for ad elements. Callers can start an element's animation, animate it to a
 * shown or hidden state, and set that state directly, each keyed by an optional
 * AnimationEventType. They can also register, remove and drive AnimationListeners and cancel
 * running work. Completion and hidden callbacks are optional Runnables.
 */
package io.bidmachine.rendering.internal.animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.rendering.internal.AdElement;
import io.bidmachine.rendering.internal.AnimationListener;
import io.bidmachine.rendering.model.AnimationEventType;

public interface Animatable {

    /**
     * Takes an int and reports whether an animation is running for it.
     */
    boolean isRunning(int adElementIds);

    void startAnimation(@NonNull AdElement adElement);

    void addListener(@NonNull AnimationListener listener, @Nullable AnimationEventType eventType);

    /**
     * The hidden flag gives the target state. onComplete and onHidden may be null when the caller
     * needs no notification.
     */
    void animate(@NonNull AdElement adElement,
                 @Nullable AnimationEventType eventType,
                 boolean hidden,
                 @Nullable Runnable onComplete,
                 @Nullable Runnable onHidden);

    /**
     * Like animate, but takes a forceShow flag instead of a target hidden state.
     */
    void prepareAndAnimate(@NonNull AdElement adElement,
                           @Nullable AnimationEventType eventType,
                           boolean forceShow,
                           @Nullable Runnable onComplete,
                           @Nullable Runnable onHidden);

    void setHidden(@NonNull AdElement adElement, boolean hidden, @Nullable AnimationEventType eventType);

    void cancel();

    /**
     * Drives an animation for a listener rather than for an AdElement, with the same state and
     * callback parameters as animate.
     */
    void animateWithListener(@NonNull AnimationListener listener,
                             @Nullable AnimationEventType eventType,
                             boolean hidden,
                             @Nullable Runnable onComplete,
                             @Nullable Runnable onHidden);

    void removeListener(@NonNull AnimationListener listener);
}
