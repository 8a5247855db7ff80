/*
 * Declares the callback type that receives a finished request's response text.
 */
package ad.view;

public final class AdRequestManager {
    public interface RequestListener {
        void onRequestDone(String response);
    }
}
