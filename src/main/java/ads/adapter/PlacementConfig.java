package ads.adapter;

/**
 * The third-party placement id of the native ad being loaded: the thirdPosID of the config the
 * platform was last given (AdPlatform.init).
 */
public final class PlacementConfig {
    public static String placementId = "";
}
