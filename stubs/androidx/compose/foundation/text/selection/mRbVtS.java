// Stand-in for the outlined string helper that the build placed in this Compose package (Compose is not served).
package androidx.compose.foundation.text.selection;

public final class mRbVtS {
    public static String xQj0ZwG(String prefix, long value) {
        return prefix + value;
    }
}
