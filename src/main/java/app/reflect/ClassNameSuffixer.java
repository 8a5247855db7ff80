/*
 * Appends the suffix to the runtime class name of num, for example java.lang.Integer.
 */
package app.reflect;

public final class ClassNameSuffixer {
    public static String concatClassName(Number num, String suffix) {
        return num.getClass().getName().concat(suffix);
    }
}
