package ads.adapter;

/**
 * The third-party placement id of the native ad being loaded.
 */
public final class PlacementConfig {
    public static String placementId = "";
}
