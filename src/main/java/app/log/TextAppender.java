/*
 * Appends four strings, in argument order, to a StringBuilder the caller supplies, changing it in
 * place.
 */
package app.log;

public final class TextAppender {
    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }
}
