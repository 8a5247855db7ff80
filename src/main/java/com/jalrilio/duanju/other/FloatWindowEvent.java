/*
 * An immutable holder for one visible flag, set once in the constructor and read through
 * isVisible.
 */
package com.jalrilio.duanju.other;

public final class FloatWindowEvent {
    public final boolean visible;

    public FloatWindowEvent(boolean visible) {
        this.visible = visible;
    }

    public final boolean isVisible() {
        return this.visible;
    }
}
