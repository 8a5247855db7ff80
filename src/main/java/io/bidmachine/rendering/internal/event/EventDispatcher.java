/*
 * Contract for firing an event type with its task parameters and extra arguments, and for running
 * one event task whose result comes back through a Kotlin Function1 callback.
 */
package io.bidmachine.rendering.internal.event;

import io.bidmachine.rendering.model.EventTaskParams;
import io.bidmachine.rendering.model.EventType;

import java.util.List;

import kotlin.jvm.functions.Function1;

public interface EventDispatcher {
    void dispatch(EventType type, EventTaskParams listParams, Object... args);

    void executeTask(EventTaskParams params,
                     EventType eventType,
                     String argType,
                     List templateArgParams,
                     Function1 callback);
}
