/*
 * Appends the text form of a boolean, "true" or "false", to the end of a given string.
 */
package com.jalrilio.duanju.ui.home.cache.ui.detail;

/** 将布尔值追加到字符串末尾。 */
public final class BooleanStringAppender {

    public static String appendBoolean(String base, boolean value) {
        return new StringBuilder(base).append(value).toString();
    }
}
