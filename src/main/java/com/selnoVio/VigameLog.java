/*
 * Passes debug and info messages to android.util.Log with the tag unchanged.
 */
package com.selnoVio;

import android.util.Log;

/**
 * The SDK's log, over android.util.Log.
 */
public class VigameLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
