/*
 * Declares a final class with no fields or methods, so it holds no constants and adds no behavior.
 */
package io.bidmachine.media3.datasource;

public final class DataSourceConstants {
}
