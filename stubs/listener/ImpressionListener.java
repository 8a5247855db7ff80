// Stand-in for the yk ad SDK's (listener) impression listener.
package listener;

public interface ImpressionListener {
    void onAdImpression();
}
