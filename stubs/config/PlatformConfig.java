// Stand-in for the yk ad SDK's (config) network ids of one placement.
package config;

public class PlatformConfig {
    public String appId = "";
    public String placementId = "";
}
