/*
 * Returns a new StringBuilder holding first followed by second; neither argument is modified.
 */
package app.log;

public final class TextConcat {
    public static StringBuilder concat(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
