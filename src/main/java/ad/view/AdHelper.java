/*
 * getInstance builds one shared instance with double-checked locking on the volatile field and
 * stores the application context, so no activity is held; contexts from later calls are ignored.
 * init only sets a static flag, so repeat calls change nothing.
 */
package ad.view;

import android.content.Context;

/**
 * SDK helper singleton; init() marks the SDK ready once.
 */
public final class AdHelper {
    public static volatile AdHelper instance;
    public static boolean initialized;
    public final Context context;

    public AdHelper(Context context) {
        this.context = context;
    }

    public static AdHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AdHelper.class) {
                if (instance == null) {
                    instance = new AdHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static void init() {
        initialized = true;
    }
}
