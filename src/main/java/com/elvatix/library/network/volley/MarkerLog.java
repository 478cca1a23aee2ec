/*
 * Collects event markers for one request, each holding the milliseconds since the previous marker
 * and the thread id, and prints them when the request finishes.
 */
package com.elvatix.library.network.volley;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求的事件日志，请求结束时输出（adb shell setprop log.tag.Volley VERBOSE）
 */
public class MarkerLog {
    private static final String TAG = "Volley";
    private final List<String> markers = new ArrayList<>();
    private long firstTime;
    private long lastTime;

    public synchronized void add(String name, long threadId) {
        long now = SystemClock.elapsedRealtime();
        if (markers.isEmpty()) {
            firstTime = now;
        }
        // Stored as formatted strings, e.g. "(+12 ms) [345] cache-hit".
        markers.add("(+" + (now - lastTime) + " ms) [" + threadId + "] " + name);
        lastTime = now;
    }

    public synchronized void finish(String header) {
        // When VERBOSE is not loggable for the Volley tag, nothing is printed; the header line
        // shows the total time from the first to the last marker.
        if (!Log.isLoggable(TAG, Log.VERBOSE)) {
            return;
        }
        Log.d(TAG, "(" + (lastTime - firstTime) + " ms) " + header);
        for (String marker : markers) {
            Log.d(TAG, marker);
        }
    }
}
