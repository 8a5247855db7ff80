/*
 * Declares an empty final class with no fields or methods.
 */
package com.jalrilio.duanju.ui.home.cache.ui.detail;

public final class CacheDetailSpareTwo {
}
