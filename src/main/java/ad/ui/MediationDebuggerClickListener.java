/*
 * Opens the AppLovin MAX mediation debugger on click, only once the SDK reports it is initialized.
 * Otherwise the user gets a message, and exceptions are logged.
 */
package ad.ui;

import android.view.View;

import com.applovin.sdk.AppLovinSdk;
import com.yk.e.activity.DebugToolActivity;
import com.yk.e.util.AdLog;

public final class MediationDebuggerClickListener implements View.OnClickListener {
    public final DebugToolActivity activity;

    public MediationDebuggerClickListener(DebugToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (AppLovinSdk.getInstance(this.activity.context).isInitialized()) {
                AppLovinSdk.getInstance(this.activity.context).showMediationDebugger();
            } else {
                this.activity.showMessage("Max SDK has not been initialized.");
                return;
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
    }
}
