/*
 * Appends two strings to a supplied builder and returns everything it holds.
 */
package text;

public final class StringConcat {
    public static String concat(StringBuilder sb, String str1, String str2) {
        sb.append(str1);
        sb.append(str2);
        return sb.toString();
    }
}
