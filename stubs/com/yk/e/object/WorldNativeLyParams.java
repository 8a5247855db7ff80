// Stand-in for the yk ad SDK's (com.yk.e) world native Ly layout parameters.
package com.yk.e.object;

public class WorldNativeLyParams {
}
