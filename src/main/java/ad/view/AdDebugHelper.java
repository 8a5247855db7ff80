/*
 * log sends the message both to the log and to a short toast; setStatus tints a status icon.
 */
package ad.view;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.Toast;

import com.yk.e.util.AdLog;

/**
 * 调试工具提示与状态图标
 */
public final class AdDebugHelper {
    public static void log(Activity activity, String msg) {
        AdLog.i("DebugTool", msg);
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    public static void setStatus(Activity activity, ImageView statusIcon, boolean loaded) {
        // Green marks a loaded ad and gray any other state; a null icon is skipped.
        if (statusIcon != null) {
            statusIcon.setColorFilter(loaded ? Color.GREEN : Color.GRAY);
        }
    }
}
