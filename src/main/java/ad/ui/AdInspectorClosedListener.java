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
   * A fixed message is shown only when the inspector closes with an error, and the activity is
   * reached through the click listener that opened it.
   */
  @Override
  public void onAdInspectorClosed(AdInspectorError error) {
    if (error == null) {
      return;
    }
    DebugToolActivity activity = owner.activity;
    activity.showMessage("AdMob Ad Inspector Error.");
  }
}
