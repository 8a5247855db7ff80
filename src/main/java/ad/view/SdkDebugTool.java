package ad.view;

import android.content.Context;

/**
 * Entry of the SDK debug tool.
 */
public final class SdkDebugTool {
    public DebugToolTrigger trigger(Context context) {
        return new DebugToolOpener(this, context);
    }
}
