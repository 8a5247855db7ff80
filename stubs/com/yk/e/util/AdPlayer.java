// Stand-in for the yk ad SDK's (com.yk.e) video ad player: reports prepared on play, draws nothing.
package com.yk.e.util;

import android.content.Context;

import com.yk.e.pl.OktVideoView;

public class AdPlayer {
    public interface IPreparedCallback {
        void onPrepared();
    }

    public IPreparedCallback preparedCallback;
    public boolean playing;
    public boolean voice = true;

    public void init(Context context, OktVideoView view, String url) {
    }

    public void setIPreparedCallback(IPreparedCallback callback) {
        preparedCallback = callback;
    }

    public void play(Context context, String url, boolean loop) {
        playing = true;
        if (preparedCallback != null) preparedCallback.onPrepared();
    }

    public void hasVoice() {
        voice = true;
    }

    public void noVoice() {
        voice = false;
    }

    public void stop() {
        playing = false;
    }
}
