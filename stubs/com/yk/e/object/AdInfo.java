// Stand-in for the yk ad SDK's (com.yk.e) shown-ad info.
package com.yk.e.object;

public class AdInfo {
    public String platform = "";
    public String posId = "";
    public Object extra;
}
