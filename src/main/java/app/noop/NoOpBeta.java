/*
 * Holds a single static method that does nothing when called.
 */
package app.noop;

public final class NoOpBeta {
    public static void execute() {
    }
}
