/*
 * Holds a single static method that does nothing when called.
 */
package app.noop;

public final class NoOpAlpha {
    public static void execute() {
    }
}
