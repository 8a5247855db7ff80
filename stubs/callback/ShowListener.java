// Stand-in for the yk ad SDK's (callback) fullscreen shown listener.
package callback;

public interface ShowListener {
    void onShown();
}
