// Stand-in for the yk ad SDK's (platform) wx MREC adapter.
package platform;

public class WxAdPlatform extends MrecAdPlatform {
    @Override
    public String subPlatformName() {
        return "wx";
    }

    public WxAdPlatform(int mode) {
    }
}
