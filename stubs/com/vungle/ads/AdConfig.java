// Stand-in for Vungle's ad config.
package com.vungle.ads;

public class AdConfig {
}
