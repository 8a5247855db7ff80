// Stand-in for the yk ad SDK's (com.yk.e) image loader callback type.
package com.yk.e.util;

import android.graphics.Bitmap;

public final class ImageLoader {
    public abstract static class ImageLoadCallBack {
        public abstract void execute(Bitmap bitmap);
    }
}
