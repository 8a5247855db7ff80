// Stand-in for Mintegral's native advanced ad handler.
package com.mbridge.msdk.out;

public class MBNativeAdvancedHandler {
    public boolean resumed, released;

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void release() {
        released = true;
    }
}
