/*
 * Wraps android.util.Log so every call is skipped unless AppConfig.logEnabled is true. The
 * single-argument debug and log forms use AppConfig.appName as the tag.
 */
package com.cyratro.order.util;

import android.util.Log;

import com.cyratro.order.AppConfig;

/**
 * 日志工具，由 AppConfig.logEnabled 控制是否输出
 */
public class Logger {

    /**
     * Assigned once when the class initializes; this final field keeps that value for the rest of
     * the run.
     */
    private static final String TAG = AppConfig.appName;

    public static void debug(String tag, String msg) {
        // Checked before writing, so with logging off nothing reaches Log. The message string is
        // still built by the caller.
        if (AppConfig.logEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void error(String tag, String msg) {
        if (AppConfig.logEnabled) {
            Log.e(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (AppConfig.logEnabled) {
            Log.w(tag, msg);
        }
    }

    /**
     * log writes at info level, while debug writes at debug level.
     */
    public static void log(String tag, String msg) {
        if (AppConfig.logEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void log(String msg) {
        log(TAG, msg);
    }
}
