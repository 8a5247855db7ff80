/*
 * Loader whose load and teardown do nothing; loadAd never calls the callback it is given, and the
 * int constructor ignores its argument.
 */
package ads.wrapper;

import android.app.Activity;

import ads.callback.AdLoadCallback;

public final class NoOpAdLoader extends BaseMaterialLoader {
    public NoOpAdLoader() {
    }

    public NoOpAdLoader(int mode) {
    }

    @Override
    public final void destroyAd() {
    }

    @Override
    public final void loadAd(Activity activity, AdLoadCallback callback) {
    }
}
