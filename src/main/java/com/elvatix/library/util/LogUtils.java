/*
 * Forwards to Android's Log; String.valueOf turns a null message into "null" before it is logged.
 */
package com.elvatix.library.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
