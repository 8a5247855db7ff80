/*
 * Final class holding no state; both constructors build an identical empty object.
 */
package com.jalrilio.duanju.other;

/**
 * @customComponent: 空事件 空
 */
public final class OpenLongDramaTabEvent {

    public OpenLongDramaTabEvent() {
    }

    // 参数不被使用
    public OpenLongDramaTabEvent(int ignored) {
    }
}
