/*
 * Callback contract for rendering events, split into two groups. The lifecycle and interaction
 * callbacks, from onNavigate through onThirdQuartile, have no body and must be implemented. The
 * tracking, value-sending, privacy-sheet and click-area methods default to empty bodies, so an
 * implementer overrides only the ones it uses.
 */
package io.bidmachine.rendering.internal.event;

import io.bidmachine.iab.utils.ClickAreaFactory;
import io.bidmachine.rendering.model.EventType;
import io.bidmachine.rendering.model.PrivacySheetParams;

import java.util.List;

import kotlin.jvm.functions.Function1;

public interface EventTracker {

    default void showPrivacySheet(PrivacySheetParams privacySheetParams) {}

    default void trackClickArea(String id, ClickAreaFactory creativeClickArea) {}

    /**
     * The default body ignores dispatchEvent, so that callback runs only in implementations that
     * override this method.
     */
    default void trackWithCallback(String eventName,
                           EventType eventType,
                           String id,
                           List args,
                           String errorName,
                           Function1 dispatchEvent) {}

    default void sendIntegerValue(String id, Integer value) {}

    default void sendEvents() {}

    default void sendEvent(String id) {}

    default void sendIntegerStat(String id, Integer value) {}

    default void sendIntegerCount(String id, Integer value) {}

    default void sendProgressEvent(String id, long progressPercent, long durationSec, float remainingSec) {}

    default void clearEvents() {}

    default void sendFlagEvent(String id, boolean flag) {}

    default void removeEventValue(String id, String value) {}

    default void sendIntegerEvent(String id, Integer value) {}

    default void startTrackingWithValue(String id, String value) {}

    default void stopTracking() {}

    default void sendEventWithValue(String id, String value) {}

    default void resetTracking() {}

    default void startTracking() {}

    default void sendTimedEvent(String id, long value) {}

    default void startTrackingEvent(String id) {}

    default void stopTrackingEvent(String id) {}

    default void removeEvent(String id) {}

    void onNavigate(String url);

    void onStart();

    void onImpression();

    void onBillableImpression();

    void onClick(int number);

    void onClickResolved();

    void onClose();

    void onUseCustomClose(boolean useCustomClose);

    void onExpand();

    void onCollapse();

    void onSkip();

    /**
     * cause is a boxed Integer, so callers can pass null; onUnMute takes the same type.
     */
    void onMute(Integer cause);

    void onUnMute(Integer cause);

    void onPause();

    void onResume();

    void onComplete();

    void onScheduled();

    /**
     * Receives two long counters; the first, midpoint and third quartile milestones each also have
     * their own callback below.
     */
    void onProgress(long startNumber, long quartileNumber);

    void onFirstQuartile();

    void onMidpoint();

    void onThirdQuartile();

    /**
     * Buffering started (setVisibility) and ended (notifyVisibility) on the view with this id; no
     * event type carries them.
     */
    default void setVisibility(Integer viewId) {}

    default void notifyVisibility(Integer viewId) {}

}
