/*
 * Only onDestroy acts: it destroys the owner's NativeBannerAd if one exists, and the other
 * lifecycle events are ignored.
 */
package ads.adapter;

import android.os.Bundle;

import com.yk.e.object.LifeListener;

/**
 * Destroys the Facebook native banner with its activity.
 */
public final class NativeBannerLifeListener implements LifeListener {
    public final NativeBannerAdapter owner;

    public NativeBannerLifeListener(NativeBannerAdapter owner) {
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
        // Nothing is destroyed when the banner was never created.
        if (owner.bannerAd != null) {
            owner.bannerAd.destroy();
        }
    }
}
