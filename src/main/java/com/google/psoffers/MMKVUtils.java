/*
 * Reads and writes strings in a private SharedPreferences file, looked up through the Application
 * from Utils on each call.
 */
package com.google.psoffers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.extra.platform.Utils;

/**
 * String values kept across restarts, in the app's "mmkv" preferences.
 */
public class MMKVUtils {
    private static SharedPreferences prefs() {
        return Utils.getContext().getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // commit writes synchronously, so the value is on disk when putString returns.
        prefs().edit().putString(key, value).commit();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }
}
