// Stand-in for the yk ad SDK's (com.yk.e) world native Tv layout parameters.
package com.yk.e.object;

public class WorldNativeTvParams {
}
