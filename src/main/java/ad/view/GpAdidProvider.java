package ad.view;

import java.util.UUID;

public final class GpAdidProvider {
    /** A random id in the advertising-id format, used when the device gives none. */
    public static String fetchFallback() {
        return UUID.randomUUID().toString();
    }
}
