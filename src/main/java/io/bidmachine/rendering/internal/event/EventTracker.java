package io.bidmachine.rendering.internal.event;

import io.bidmachine.iab.utils.ClickAreaFactory;
import io.bidmachine.rendering.model.EventType;
import io.bidmachine.rendering.model.PrivacySheetParams;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Every operation is keyed by a string id. Integer parameters are boxed, so callers can pass null,
 * and handling null is left to the implementation.
 */
public interface EventTracker {

    void showPrivacySheet(PrivacySheetParams privacySheetParams);

    void trackClickArea(String id, ClickAreaFactory creativeClickArea);

    /**
     * dispatchEvent is the callback used to pass the tracked outcome back to the caller.
     */
    void trackWithCallback(String eventName,
                           EventType eventType,
                           String id,
                           List args,
                           String errorName,
                           Function1 dispatchEvent);

    void sendIntegerValue(String id, Integer value);

    void sendEvents();

    void sendEvent(String id);

    void sendIntegerStat(String id, Integer value);

    void sendIntegerCount(String id, Integer value);

    /**
     * Progress is whole percent and whole seconds of duration, but remaining time is fractional
     * seconds.
     */
    void sendProgressEvent(String id, long progressPercent, long durationSec, float remainingSec);

    void clearEvents();

    void sendFlagEvent(String id, boolean flag);

    void removeEventValue(String id, String value);

    void sendIntegerEvent(String id, Integer value);

    void startTrackingWithValue(String id, String value);

    void stopTracking();

    void sendEventWithValue(String id, String value);

    void resetTracking();

    void startTracking();

    void sendTimedEvent(String id, long value);

    void startTrackingEvent(String id);

    void stopTrackingEvent(String id);

    void removeEvent(String id);

}
