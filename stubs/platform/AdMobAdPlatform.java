// Stand-in for the yk ad SDK's (platform) admob MREC adapter.
package platform;

public class AdMobAdPlatform extends MrecAdPlatform {
    @Override
    public String subPlatformName() {
        return "admob";
    }
}
