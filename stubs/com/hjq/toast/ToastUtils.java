/*
 * Holds the application, style and interceptor in statics. Wqb7XiOd throws IllegalStateException
 * until jQhGwC has run, and drops empty or intercepted text. Otherwise it posts a platform Toast
 * to the main thread, long when the text exceeds 20 characters.
 */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.config.IToastInterceptor;
import com.hjq.toast.config.IToastStyle;

/** Stand-in for hjq Toast: shows an android.widget.Toast in the configured style, on the main thread. */
public final class ToastUtils {

    public static IToastInterceptor sFhJ8cA;

    private static Application sApplication;
    private static IToastStyle<?> sStyle;
    private static boolean sDebugMode;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** init(Application, IToastStyle) */
    public static void jQhGwC(Application application, IToastStyle<?> style) {
        sApplication = application;
        sStyle = style;
    }

    /** setDebugMode(boolean) */
    public static void oEa5ZmJ(boolean debug) {
        sDebugMode = debug;
    }

    /** show(@StringRes int) */
    public static void NvUrEg(int id) {
        Wqb7XiOd(sApplication.getString(id));
    }

    /** show(CharSequence) */
    public static void Wqb7XiOd(CharSequence text) {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils has not been initialized");
        }
        if (TextUtils.isEmpty(text) || (sFhJ8cA != null && sFhJ8cA.intercept(text))) {
            return;
        }
        HANDLER.post(() -> {
            Toast toast = new Toast(sApplication);
            if (sStyle != null) {
                View view = sStyle.createView(sApplication);
                if (view instanceof TextView) {
                    ((TextView) view).setText(text);
                }
                toast.setView(view);
                toast.setGravity(sStyle.getGravity(), sStyle.getXOffset(), sStyle.getYOffset());
            } else {
                toast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
            }
            toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.show();
        });
    }
}
