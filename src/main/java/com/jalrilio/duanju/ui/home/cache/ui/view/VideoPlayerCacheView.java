/*
 * FrameLayout that inflates a player layout and drives a play icon, loading image, error panel,
 * seek bar and time labels around an ExoPlayer the caller supplies. Calls go in order: setPlayer
 * binds the view and builds the progress runnable, then attachPlayerListener registers
 * PlayerEventListener. Player callbacks then set isPlaying and isReady, show or hide panels, and
 * start or stop a self-reposting runnable that refreshes the bar once per second. Seek bar
 * positions are thousandths of the cached duration. stateListener receives ready, play, pause,
 * completion, error and seek events, and release drops the player.
 */
package com.jalrilio.duanju.ui.home.cache.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.jalrilio.duanju.R;
import com.jalrilio.duanju.other.MLog;

public class VideoPlayerCacheView extends FrameLayout {
 public ImageView playPauseButton;
/**
 * Player shared with the caller; it is released and set to null by releasePlayer.
 */
public ExoPlayer player;
public PlayerView playerView;
public String videoUrl;
/**
 * Set from onIsPlayingChanged and also directly by play, pause and reset; it drives the icon's
 * visibility and whether a finished seek restarts progress ticks.
 */
public boolean isPlaying = false;
public boolean isReady = false;
/**
 * True once the total-time label has been written.
 */
public boolean durationShown=false;
public String errorMessage = "";
/**
 * Stored only; it reaches the player through applyPlayWhenReady.
 */
public boolean playWhenReady = true;
public long savedPosition = 0;
/**
 * The no-argument Handler posts to the looper of the thread that built the view, so progress
 * updates run on that thread.
 */
public Handler handler = new Handler();
/**
 * True only between the start and end of a seek-bar touch.
 */
public boolean seeking=false;
public OnVideoStateListener stateListener;
public Runnable progressUpdater;
public SeekBar seekBar;
public TextView totalTimeText;
public TextView currentTimeText;
public Button retryButton;
public LinearLayout timeLayout;
public LinearLayout errorLayout;
/**
 * Cached length in milliseconds, 0 until known; every seek-bar conversion divides or scales by it.
 */
public long duration = 0;
public static final int PROGRESS_INTERVAL_MS = 1000;
public PlayerEventListener playerListener;
public ImageView loadingView;
// 宿主Activity引用
public Activity hostActivity;
public VideoPlayerCacheView(@NonNull Context context) {
    super(context);
    initView(context);
}
/**
 * 状态监听接口
 */
public interface OnVideoStateListener {
    // 播放器状态监听
    void onReady();
    void onPlay();
    void onPause();
    void onCompleted();
    void onError(String error);
    // 拖动状态监听
    void onSeekStart();
    void onSeekEnd();
}

/**
 * 设置状态监听器
 */
public void setStateListener(OnVideoStateListener listener) {
    this.stateListener = listener;
}



/**
 * Inflating with attachToRoot true adds the layout's children to this FrameLayout, and findViews
 * must run before bindListeners, which sets listeners on the found views.
 */
public final void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.video_player_view_cache, this, true);
    findViews();
    bindListeners();

}


public final void findViews() {
    playerView = findViewById(R.id.playerViewCache);
    currentTimeText = findViewById(R.id.tvCurrentTime);
    totalTimeText = findViewById(R.id.tvTotalTime);
    errorLayout = findViewById(R.id.errorLayout);
    timeLayout = findViewById(R.id.llTime);
    playPauseButton = findViewById(R.id.ivPlayPause);
    retryButton = findViewById(R.id.btnRetry);
    seekBar = findViewById(R.id.seekBar);
    loadingView = findViewById(R.id.ivPlayLoading);
}

public final void bindListeners() {
    playPauseButton.setOnClickListener(this::onPlayPauseClick);
    retryButton.setOnClickListener(this::onRetryClick);
    seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener());

}

public final void onPlayPauseClick(View view) {
    togglePlayPause();
}

public final void onRetryClick(View view) {
    retryPlayback();
}

/**
 * Worked examples: 3,725,000 ms gives hours 1, minutes 2, seconds 5 and formats as "01:02:05";
 * 65,000 ms has no hours and formats as "01:05".
 */
public final String formatTime(long milliseconds) {
    long seconds = (milliseconds / 1000) % 60;
    long minutes = (milliseconds / (1000 * 60)) % 60;
    long hours = (milliseconds / (1000 * 60 * 60));

    if (hours > 0) {
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    } else {
        return String.format("%02d:%02d", minutes, seconds);
    }
}



public void setPlayer(ExoPlayer player) {
    this.player = player;
    playerView.setPlayer(null); // 先解绑一次
    playerView.setPlayer(player); // 再绑定

    // startProgressUpdates and stopProgressUpdates pass progressUpdater to the handler, so this
    // must run before playback callbacks arrive.
    createProgressRunnable();

}

/**
 * 手动保存和暂停播放器
 */
public void saveAndPause() {
    // Records the position before pausing; progress ticks stop even when no player is set.
    if (player != null) {
        savedPosition = player.getCurrentPosition();
        player.setPlayWhenReady(false);
    }
    stopProgressUpdates();
}

/**
 * Maps player events to UI changes and listener calls; attachPlayerListener registers it.
 */
public class PlayerEventListener implements Player.Listener {
    @Override
    public void onPlaybackStateChanged(int state) {
        switch (state) {
            case Player.STATE_IDLE:
                // If the player already reports a positive duration, this shows it.
                updateDuration();
                break;
            case Player.STATE_BUFFERING:
                showLoading();
                break;
            case Player.STATE_READY:
                hideLoading();
                // Marks the player as loaded, so loading is hidden before the listener learns it
                // is ready.
                isReady = true;
                if (stateListener != null) {
                    stateListener.onReady();
                }
                break;
            case Player.STATE_ENDED:
                // On completion the bar returns to 0 and the time to "00:00", and the play icon
                // reappears.
                resetProgress();
                isPlaying = false;
                updatePlayButton();
                // 触发播放完成回调
                if (stateListener != null) {
                    stateListener.onCompleted();
                }
                break;
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlayer) {
        MLog.infoTagged("zhangsan","进入：onIsPlayingChanged");
        // 当播放状态改变时更新进度更新器
        isPlaying=isPlayer;
        // Ticks run only while the player reports it is really playing, so buffering or pausing
        // stops them.
        if (isPlayer) {
            startProgressUpdates();
        } else {
            stopProgressUpdates();
        }
        if (stateListener != null) {
            if (isPlayer) {
                stateListener.onPlay();

            } else {
                stateListener.onPause();

            }
        }
    }

    @OptIn(markerClass = UnstableApi.class)
    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        MLog.infoTagged("zhangsan","onPlayerError:"+error.toString());
        // Only ExoPlaybackException reaches showError; any other PlaybackException is just logged.
        // A type not listed below leaves errorMsg empty.
        if (error instanceof ExoPlaybackException) {
            String errorMsg = "";
            ExoPlaybackException exoError = (ExoPlaybackException) error;
            switch (exoError.type) {
                case ExoPlaybackException.TYPE_SOURCE:
                    // Source errors report the underlying loading exception's text instead of the
                    // wrapper's.
                    errorMsg = exoError.getSourceException().toString();
                    break;
                case ExoPlaybackException.TYPE_UNEXPECTED:
                case ExoPlaybackException.TYPE_RENDERER:
                case ExoPlaybackException.TYPE_REMOTE:
                    errorMsg = error.toString();
                    break;
            }

            showError(errorMsg);
        }
    }
}
public final void updateDuration() {
    if (player == null) return;

    duration = player.getDuration();
    // The label is written only the first time; later duration changes are picked up by
    // updateProgress.
    if (duration > 0 && !durationShown) {
        totalTimeText.setText(formatTime(duration));
        durationShown = true;
    }
}

/**
 * 设置播放速度
 */
public void setPlaybackSpeed(float speed) {
    if (player != null) {
        player.setPlaybackSpeed(speed);
    }
}

/**
 * 获取视频总时长（毫秒）
 */
public long getDuration() {
    if (player != null) {
        // Returns the player's own value, which in Media3 is C.TIME_UNSET while the length is
        // still unknown.
        return player.getDuration();
    }
    return 0;
}




public final void hideError() {
    errorLayout.setVisibility(GONE);
}

// UI状态更新方法
public final void showLoading() {
    loadingView.setVisibility(VISIBLE);
}



public final void showError(String error) {
    // Hides loading and shows the error panel, whose retry button calls retryPlayback, which hides
    // the panel again.
    startProgressUpdates();
    hideLoading();
    errorLayout.setVisibility(View.VISIBLE);
    // 触发错误回调
    if (stateListener != null) {
        stateListener.onError(error);
    }
}
public final void updatePlayButton() {
    // The icon works as a play overlay: it is shown only while not playing.
    if(isPlaying){
        playPauseButton.setVisibility(View.GONE);
    }else {
        playPauseButton.setVisibility(View.VISIBLE);
    }
}

/**
 * True only when the player is set to play and its state is READY, unlike isPlaying, which play()
 * sets before the player confirms.
 */
public final boolean isActuallyPlaying() {
    return player != null &&
            player.getPlayWhenReady() &&
            player.getPlaybackState() == Player.STATE_READY;
}

public final void resetProgress() {
    seekBar.setProgress(0);
    currentTimeText.setText("00:00");
}

public final void hideLoading() {
    loadingView.setVisibility(GONE);
}

public void setErrorMessage(String message) {
}

public final void startProgressUpdates() {
    if (handler != null) {
        // Removing before posting keeps at most one chain of the runnable queued; the first
        // refresh runs at once.
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
    }
}

public final void stopProgressUpdates() {
    if (handler != null) {
        handler.removeCallbacks(progressUpdater);
    }
}

public final void createProgressRunnable() {
    // The runnable re-posts itself every PROGRESS_INTERVAL_MS until removeCallbacks is called.
    progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };
}

public final void updateProgress() {
    if (player == null)
        return;
    long currentPosition = player.getCurrentPosition();
    if (duration > 0) {
        // Position in thousandths of the duration, e.g. 30,000 of 120,000 ms gives 250. The
        // duration > 0 check prevents division by zero.
        int progress = (int) (1000 * currentPosition / duration);
        seekBar.setProgress(progress);
    }
    currentTimeText.setText(formatTime(currentPosition));
    long currentDuration = player.getDuration();
    // Adopts a new positive duration the player reports and refreshes the total label.
    if (currentDuration > 0 && currentDuration != duration) {
        duration = currentDuration;
        totalTimeText.setText(formatTime(duration));
                durationShown = true;

    }

}

public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only while the user is dragging is the label rewritten, so the bar moves made by
        // progress ticks do not trigger it.
        if (player != null && seeking) {
            // E.g. duration 120,000 and progress 250 give 30,000 ms, shown as "00:30".
            long newPosition = duration * progress / 1000;
            currentTimeText.setText(formatTime(newPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
        timeLayout.setVisibility(VISIBLE);
        if (stateListener != null) {
            stateListener.onSeekStart();
        }
        // Stops ticks so they do not move the thumb under the finger.
        handler.removeCallbacks(progressUpdater);
                // 添加拖动开始动画
        seekBar.animate()
                .scaleY(3f)
                .setDuration(200)
                .start();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seeking = false;
        timeLayout.setVisibility(GONE);
        if (stateListener != null) {
            stateListener.onSeekEnd();
        }
        // 添加拖动结束动画
        seekBar.animate()
                .scaleY(1f)
                .setDuration(200)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        seekBar.animate().cancel();
                    }
                })
                .start();
        if (player != null) {
            // Converts the bar back to milliseconds on the same thousandths scale; ticks restart
            // here only if playing, since no play-state change will restart them.
            long newPosition = duration * seekBar.getProgress() / 1000;
            player.seekTo(newPosition);

            if (isPlaying) {
                handler.post(progressUpdater);
            }
        }
    }
}

public void attachPlayerListener() {
    // Removing the old listener first keeps repeated calls from registering duplicates; nothing
    // happens before setPlayer.
    if (player != null) {
        if (playerListener != null) {
            player.removeListener(playerListener);
        }
        playerListener = new PlayerEventListener();
        player.addListener(playerListener);
    }
}

public void dismissError() {
    hideError();
}


// 视频控制方法
public void play() {
    if (player != null) {
        player.setPlayWhenReady(true);
        isPlaying = true;
        updatePlayButton();
    }
}

public void pause() {
    if (player != null) {
        player.setPlayWhenReady(false);
        isPlaying = false;
        updatePlayButton();
        stopProgressUpdates();
    }
}
public void release() {
    releasePlayer();
}

/**
 * After release the field is null, so the other control methods become no-ops until setPlayer is
 * called again.
 */
public void releasePlayer() {
    stopProgressUpdates();

    if (player != null  ) {
        player.release();

        player = null;
    }
}
public void seekTo(long positionMs) {
    if (player != null) {
        player.seekTo(positionMs);
    }
}

/**
 * Stops and clears the media but keeps the player usable; nothing is reset when no player is set.
 */
public void reset() {
    if (player != null) {
        player.stop();
        player.clearMediaItems();
        isPlaying = false;
        isReady = false;
        updatePlayButton();
        stopProgressUpdates();
    }
}

/**
 * Prepares again after an error and seeks back to the position read just before.
 */
public final void retryPlayback() {
    hideError();
    if (player != null) {
        savedPosition = player.getCurrentPosition();
        player.prepare();
        player.seekTo(savedPosition);
    }
}

public long getCurrentPosition() {
    if (player != null)
        return player.getCurrentPosition();
    return 0;
}

// 设置是否在加载完成后自动播放
public void setPlayWhenReady(boolean playWhenReady) {
    this.playWhenReady = playWhenReady;
}

// 应用播放状态
public void applyPlayWhenReady() {
    if (player != null) {
        player.setPlayWhenReady(playWhenReady);
    }
}
/**
 * Branches on the isPlaying flag rather than isActuallyPlaying; the icon is set here and then set
 * again by play or pause only when a player exists.
 */
public void togglePlayPause() {
    MLog.infoTagged("zhangsan","进入togglePlayPause");
    if (isPlaying) {
        playPauseButton.setVisibility(View.VISIBLE);
        pause();
    } else {
        playPauseButton.setVisibility(View.GONE);
        play();
    }
}

public final void showToast(String message) {
    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
}
}
