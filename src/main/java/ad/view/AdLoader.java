package ad.view;

/**
 * One ad load that either finishes or is failed; the failure goes to the callback once.
 */
public class AdLoader {
    public AdCallback callback;
    public boolean isLoadFinished;
    public boolean isTimedOut;

    public static void failLoad(AdLoader loader, String msg) {
        if (loader.isLoadFinished) {
            return;
        }
        loader.isLoadFinished = true;
        if (loader.callback != null) {
            loader.callback.onFail(-1, msg);
        }
    }
}
