package ads.adapter;

/**
 * The third-party placement id of the native ad being loaded: the thirdPosID of the loading
 * adapter's own config, set as its load starts.
 */
public final class PlacementConfig {
    public static String placementId = "";
}
