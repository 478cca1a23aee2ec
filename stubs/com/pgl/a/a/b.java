// Stand-in for the Pangle (TouTiao) ad SDK's polling part (com.pgl): on its own thread, polls a loaded video's cache until it is complete.
package com.pgl.a.a;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import unnamed.PollingHandlerCallback;

public class b {
    /** Bytes one poll finds newly cached. */
    private static final long CHUNK = 64 * 1024;
    private final long videoLength;
    private final int maxPolls;
    private final long interval;
    private final Runnable onCached;
    private final HandlerThread thread = new HandlerThread("tt_video_cache");
    private final Handler handler;
    private int polls;
    private boolean cached;

    /** Starts polling at once; onCached runs on the main looper when the whole video is cached. */
    public b(long videoLength, int maxPolls, long interval, Runnable onCached) {
        this.videoLength = videoLength;
        this.maxPolls = maxPolls;
        this.interval = interval;
        this.onCached = onCached;
        thread.start();
        handler = new Handler(thread.getLooper(), new PollingHandlerCallback(this));
        handler.sendEmptyMessage(1);
    }

    public static int a(b o) {
        return o.polls;
    }

    public static void a(b o, int polls) {
        o.polls = polls;
    }

    public static void a(b o, boolean cached) {
        o.cached = cached;
    }

    public static int b(b o) {
        return o.maxPolls;
    }

    public static HandlerThread c(b o) {
        return o.thread;
    }

    public static boolean d(b o) {
        return o.cached;
    }

    public static long e(b o) {
        return o.interval;
    }

    public static Handler f(b o) {
        return o.handler;
    }

    /** One poll: counts it, and once the cached bytes cover the video, marks it cached and tells the main looper. */
    public static void g(b o) {
        o.polls++;
        if (o.polls * CHUNK >= o.videoLength) {
            o.cached = true;
            new Handler(Looper.getMainLooper()).post(o.onCached);
        }
    }
}
