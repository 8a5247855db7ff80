// Stand-in for the yk ad SDK's (platform) applovin MREC adapter.
package platform;

public class AppLovinAdPlatform extends MrecAdPlatform {
    @Override
    public String subPlatformName() {
        return "applovin";
    }
}
