/*
 * Writes logcat entries at five levels, gated by the static enabled flag, which starts false.
 * Every public helper passes a level, a tag and a message to log. That method reads the calling
 * frame from the stack and prefixes the message with its file, line and method. It splits text
 * over 4000 characters into several entries before printToLogcat picks the Log method for the
 * level.
 */
package com.jalrilio.duanju.other;

import android.util.Log;

/**
 * 日志管理类
 */
public class MLog {

    /**
     * Untagged helpers use defaultTag; the Default variants also log defaultMessage as the text.
     */
    public static void info(Object info) {
        log(LEVEL_INFO, defaultTag, info);
    }

    public static void infoDefault() {
        log(LEVEL_INFO, defaultTag, defaultMessage);
    }

    public static void debug(Object info) {
        log(LEVEL_DEBUG, defaultTag, info);
    }

    public static void debugDefault() {
        log(LEVEL_DEBUG, defaultTag, defaultMessage);
    }

    public static void verbose(Object info) {
        log(LEVEL_VERBOSE, defaultTag, info);
    }

    public static void verboseDefault() {
        log(LEVEL_VERBOSE, defaultTag, defaultMessage);
    }

    public static void warn(Object info) {
        log(LEVEL_WARN, defaultTag, info);
    }

    public static void warnDefault() {
        log(LEVEL_WARN, defaultTag, defaultMessage);
    }

    public static void error(Object info) {
        log(LEVEL_ERROR, defaultTag, info);
    }

    public static void errorDefault() {
        log(LEVEL_ERROR, defaultTag, defaultMessage);
    }


    public static void infoTagged(String tag, String info) {
        log(LEVEL_INFO, tag, info);
    }

    public static void debugTagged(String tag, Object message) {
        log(LEVEL_DEBUG, tag, message);
    }

    public static void verboseTagged(String tag, Object message) {
        log(LEVEL_VERBOSE, tag, message);
    }

    public static void errorTagged(String tag, Object message) {
        log(LEVEL_ERROR, tag, message);
    }

    public static void warnTagged(String tag, Object message) {
        log(LEVEL_WARN, tag, message);
    }

    /**
     * Debug-level entry under the fixed tag DOWNLOAD.
     */
    public static void downloadLog(String info) {
        log(LEVEL_DEBUG, "DOWNLOAD", info);
    }


    public static final String TAG = "MLog";
    /**
     * Every call to log returns at once until this is set to true.
     */
    public static boolean enabled = false;
    public static String defaultTag = "duanju";
    public static String defaultMessage = "duanju";

    /**
     * Log的级别
     */
    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARN = 4;
    public static final int LEVEL_ERROR = 5;


    public static void log(int level, String tag, Object object) {
        if (!enabled) {
            return;
        }
        // 跳过 getStackTrace、log 和包装方法，取调用者的栈帧
        int upLevel = 4;
        String callerClassName;
        String callName;
        int lineNumber;
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        callerClassName = stack[upLevel].getFileName();
        callName = stack[upLevel].getMethodName();
        lineNumber = stack[upLevel].getLineNumber();
        String resultTag;
        if (tag != null) {
            resultTag = tag;
        } else {
            // Used only when tag is null; the stack frame's file name then becomes the tag.
            resultTag = callerClassName;
        }
        String resultMsg;
        if (object == null) {
            resultMsg = "Log with null Object";
        } else {
            resultMsg = object.toString();
        }
        String tempTag = callName.substring(0, 1).toUpperCase() + callName.substring(1);
        StringBuilder autoBuilder = new StringBuilder();
        autoBuilder.append("[ (").append(callerClassName).append(":").append(lineNumber).append(")#").append(tempTag).append(" ] ");
        if (resultMsg != null) {
            autoBuilder.append(resultMsg);
        }
        // Trimming drops the trailing space when the message is empty.
        String autoInfo = autoBuilder.toString().trim();
        long resultStrLen = autoInfo.length();
        //日志最大值
        int logFileLen = 4000;
        //未超出日志最大值
        if (resultStrLen <= logFileLen) {
            printToLogcat(level, resultTag, autoInfo);
            return;
        }
        //分段处理
        while (autoInfo.length() > logFileLen) {
            printToLogcat(level, resultTag, "==========》分段" + autoInfo.substring(0, logFileLen));
            autoInfo = autoInfo.substring(logFileLen);
        }
        printToLogcat(level, resultTag, "==========》打印剩余" + autoInfo);
    }

    /**
     * Levels outside 1 to 5 match no case and print nothing.
     */
    public static void printToLogcat(int level, String resultTag, String autoInfo) {
        switch (level) {
            case LEVEL_VERBOSE:
                Log.v(resultTag, autoInfo);
                break;
            case LEVEL_DEBUG:
                Log.d(resultTag, autoInfo);
                break;
            case LEVEL_INFO:
                Log.i(resultTag, autoInfo);
                break;
            case LEVEL_ERROR:
                Log.e(resultTag, autoInfo);
                break;
            case LEVEL_WARN:
                Log.w(resultTag, autoInfo);
                break;
        }
    }

}
