/*
 * Opens the debug tool screen when its trigger fires. open builds an intent for DebugToolActivity
 * from the stored context and passes it to the static start helper. Any exception while starting
 * is logged rather than thrown to the caller.
 */
package ad.view;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.yk.e.activity.DebugToolActivity;
import com.yk.e.util.AdLog;

public final class DebugToolOpener implements DebugToolTrigger {
   public final SdkDebugTool owner;
   public final Context context;

   public DebugToolOpener(SdkDebugTool owner, Context context) {
      this.owner = owner;
      this.context = context;
   }

   @Override
   public final void open() {
      AdLog.i("SdkDebugTool", "open debug tool");
      Context targetContext = this.context;
      try {
         Intent intent = new Intent(targetContext, DebugToolActivity.class);
         intent.addFlags(268435456);
         safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(targetContext, intent);
      } catch (Exception e) {
         AdLog.e(e.getMessage(), e);
      }
   }

   public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
      // Logs the call before it reaches Context.startActivity.
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
      // A null intent returns quietly, so no activity starts and nothing is thrown.
      if (intent == null) {
         return;
      }
      context.startActivity(intent);
   }
}
