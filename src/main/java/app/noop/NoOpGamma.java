/*
 * Holds a single static method that does nothing when called.
 */
package app.noop;

public final class NoOpGamma {
    public static void execute() {
    }
}
