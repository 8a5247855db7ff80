/*
 * Holds a debug tool activity and a context, so both can be passed around as one object. Both
 * fields are set once.
 */
package ad.ui;

import android.content.Context;

import com.yk.e.activity.DebugToolActivity;

/**
 * 调试工具上下文
 */
public final class DebugToolContext {

    public final DebugToolActivity activity;
    public final Context context;

    public DebugToolContext(DebugToolActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }
}
