// Stand-in for the Bigo Ads ad base type.
package sg.bigo.ads.api;

public class Ad {
    public AdInteractionListener interactionListener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }
}
