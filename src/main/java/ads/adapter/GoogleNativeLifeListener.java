/*
 * Only onDestroy acts: it destroys the owner's AdMob native ad if one is present, and the other
 * lifecycle events are ignored.
 */
package ads.adapter;

import android.os.Bundle;

import com.yk.e.object.LifeListener;

/**
 * Destroys the AdMob native ad with its activity.
 */
public final class GoogleNativeLifeListener implements LifeListener {
    public final GoogleNativeAdapter owner;

    public GoogleNativeLifeListener(GoogleNativeAdapter owner) {
        this.owner = owner;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        // Nothing is destroyed when no ad has been stored.
        if (owner.nativeAd != null) {
            owner.nativeAd.destroy();
        }
    }
}
