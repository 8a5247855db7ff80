package ads.wrapper;

/**
 * Helper bound to one Vungle material loader.
 */
public final class VungleLoaderHelper {
    public final VungleMaterialLoader loader;

    public VungleLoaderHelper(VungleMaterialLoader loader) {
        this.loader = loader;
    }
}
