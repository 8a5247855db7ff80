// Stand-in for the yk ad SDK's (ads.config) material load options.
package ads.config;

public class AdOptions {
    public String appId = "";
    public String posId = "";
    public int materialWidth;
    public int materialHeight;
}
