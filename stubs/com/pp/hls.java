// Stand-in for the P2P HLS library (com.pp.hls) that FunUtil.startP2p loads by reflection: no P2P engine runs here, so load answers port 0 and the app plays the plain URL.
package com.pp;

public class hls {

    /** Starts the engine (key, package, ..., config, ...) and answers its local proxy port; 0 means not started. */
    public int load(String md5, String packageName, String mode, String cacheDir, String dataDir, String config, String flag) {
        return 0;
    }
}
