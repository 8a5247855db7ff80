/*
 * Ties the owner's native handler to the host's lifecycle. Resume and pause are passed on to the
 * handler, destroy releases it, and create, start and stop are ignored.
 */
package ads.adapter;

import android.os.Bundle;

import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.yk.e.object.LifeListener;

public final class MbNativeLifeListener implements LifeListener {
    public final MbNativeAdapter owner;

    public MbNativeLifeListener(MbNativeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {

        // The handler is read afresh on each event and skipped while null, so lifecycle events
        // that arrive before a load has created it do nothing.
        MBNativeAdvancedHandler mbNativeAdvancedHandler = owner.nativeHandler;
        if (null != mbNativeAdvancedHandler)
            mbNativeAdvancedHandler.onResume();
    }

    @Override
    public void onPause() {

        MBNativeAdvancedHandler mbNativeAdvancedHandler = owner.nativeHandler;
        if (null != mbNativeAdvancedHandler)
            mbNativeAdvancedHandler.onPause();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {

        // On destroy the handler's resources are freed instead of it being paused.
        MBNativeAdvancedHandler mbNativeAdvancedHandler = owner.nativeHandler;
        if (null != mbNativeAdvancedHandler)
            mbNativeAdvancedHandler.release();
    }
}
