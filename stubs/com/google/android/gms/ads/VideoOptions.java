// Stand-in for Google Mobile Ads' video options.
package com.google.android.gms.ads;

public class VideoOptions {
    public boolean startMuted = true;

    public static class Builder {
        private final VideoOptions options = new VideoOptions();

        public Builder setStartMuted(boolean muted) {
            options.startMuted = muted;
            return this;
        }

        /**
         * Unlike Google's builder, each call returns one shared object.
         */
        public VideoOptions build() {
            return options;
        }
    }
}
