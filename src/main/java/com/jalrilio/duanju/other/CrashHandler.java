/*
 * Installs a process-wide handler that logs each uncaught exception's thread name and full stack
 * trace through MLog. It then passes the same exception to the default handler that was installed
 * before it, so the usual crash handling still follows.
 */
package com.jalrilio.duanju.other;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * 崩溃捕捉：记录未捕获的异常，再交给原来的处理器
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler mNextHandler;

    public static void register(Application application) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Returns early when a CrashHandler is already the default, so calling register again does
        // not wrap the chain twice.
        if (current instanceof CrashHandler) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(current));
    }

    private CrashHandler(Thread.UncaughtExceptionHandler nextHandler) {
        mNextHandler = nextHandler;
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
        MLog.error("========>>> 崩溃：" + thread.getName() + " " + android.util.Log.getStackTraceString(throwable));
        // mNextHandler is null when no default handler existed before registration; the exception
        // is then only logged.
        if (mNextHandler != null) {
            mNextHandler.uncaughtException(thread, throwable);
        }
    }
}
