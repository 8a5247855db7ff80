/*
 * A Transformer that casts its input to byte[] and returns it; any other non-null type throws
 * ClassCastException.
 */
package app.transform;

import com.google.android.datatransport.Transformer;

public final class ByteArrayTransformer implements Transformer {
    public ByteArrayTransformer() {
    }

    @Override
    public final Object apply(Object input) {
        return (byte[]) input;
    }

    public ByteArrayTransformer(int i) {
    }
}
