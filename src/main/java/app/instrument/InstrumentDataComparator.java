package app.instrument;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.crashreport.CrashHandler;

import java.util.Comparator;

public final class InstrumentDataComparator implements Comparator {
    public InstrumentDataComparator() {
    }

    /**
     * Both arguments are cast to InstrumentData, so any other type throws ClassCastException.
     */
    @Override
    public final int compare(Object first, Object second) {
        return ((CrashHandler.Companion) null).mRbVtS((InstrumentData) first, (InstrumentData) second);
    }

    public InstrumentDataComparator(int i) {
    }
}
