/*
 * Thin wrappers over android.util.Log: d takes the caller's tag, while warn and error always use
 * the fixed tag "ETH".
 */
package com.bravevia.eth.util;

import android.util.Log;

/**
 * 日志输出
 */
public final class LogUtil {

    private static final String TAG = "ETH";

    private LogUtil() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
