// Stand-in for BidMachine's repackaged media3 PlayerView: hosts a real androidx.media3 PlayerView.
package io.bidmachine.media3.ui;

import android.content.Context;
import android.widget.FrameLayout;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.exoplayer.ExoPlayer;

public class PlayerView extends FrameLayout {
	public final androidx.media3.ui.PlayerView playerView;

	public PlayerView(Context context) {
		super(context);
		playerView = new androidx.media3.ui.PlayerView(context);
		addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setPlayer(Player player) {
		// Other Player types become null here, while media3's PlayerView accepts any Player.
		playerView.setPlayer(player instanceof ExoPlayer ? ((ExoPlayer) player).player : null);
	}

	public void setUseController(boolean useController) {
		playerView.setUseController(useController);
	}
}
