/*
 * A Comparator that orders InstrumentData values by their own compareTo, so sorting with it yields
 * their natural order; both arguments must be InstrumentData.
 */
package app.instrument;

import com.facebook.internal.instrument.InstrumentData;

import java.util.Comparator;

public final class InstrumentDataComparator implements Comparator {
    public InstrumentDataComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return ((InstrumentData) first).compareTo((InstrumentData) second);
    }

    public InstrumentDataComparator(int i) {
    }
}
