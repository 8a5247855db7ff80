package ad.ui;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.yk.e.activity.DebugToolActivity;

/** Listener for the completion of the ad inspector flow. */
public final class AdInspectorClosedListener implements OnAdInspectorClosedListener {

  public final AdInspectorClickListener owner;

  public AdInspectorClosedListener(AdInspectorClickListener owner) {
    this.owner = owner;
  }

  /**
   * The error argument is never read. The same fixed message is shown whenever the inspector
   * closes, and the activity is reached through the click listener that opened it.
   */
  @Override
  public void onAdInspectorClosed(AdInspectorError error) {
    DebugToolActivity activity = owner.activity;
    activity.showMessage("AdMob Ad Inspector Error.");
  }
}
