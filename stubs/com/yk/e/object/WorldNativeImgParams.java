// Stand-in for the yk ad SDK's (com.yk.e) world native Img layout parameters.
package com.yk.e.object;

public class WorldNativeImgParams {
}
