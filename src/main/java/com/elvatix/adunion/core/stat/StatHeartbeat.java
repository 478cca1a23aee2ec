/*
 * Schedules StatHeartbeatTask on the main looper for a single shared instance. start posts it 1000
 * ms later, stop cancels it, and setPaused cancels or reposts it without resetting elapsed. The
 * task and the lifecycle callbacks both receive this instance. They reach its private stopped,
 * inBackground and elapsed fields through the static accessors at the bottom, so those fields are
 * state shared between them.
 */
package com.elvatix.adunion.core.stat;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.elvatix.adunion.core.AppInfo;

import unnamed.AppLifecycleCallbacks;
import unnamed.StatHeartbeatTask;

/**
 * 心跳：每秒跑一次 StatHeartbeatTask，每 interval 秒上报一次；app 在后台时暂停
 */
public class StatHeartbeat {
    private static final String TAG = "StatHeartbeat";
    private static final StatHeartbeat INSTANCE = new StatHeartbeat();

    /**
     * Bound to the main looper, so the task runs on the main thread whichever thread calls start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final StatHeartbeatTask task = new StatHeartbeatTask(this);
    // 已注册 AppLifecycleCallbacks 的 Application
    private Application app;
    // 上报间隔（秒）
    private int interval = 60;
    private int elapsed;
    private boolean stopped = true;
    private boolean inBackground;

    public static StatHeartbeat getInstance() {
        return INSTANCE;
    }

    public void start() {
        // Registers lifecycle callbacks only when the Application differs from the one already
        // registered, so repeated start calls don't stack duplicate callbacks.
        if (app != AppInfo.getApplication()) {
            app = AppInfo.getApplication();
            app.registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
        }
        stopped = false;
        elapsed = 0;
        // Removing first keeps at most one pending post, so calling start twice does not double
        // the schedule.
        handler.removeCallbacks(task);
        handler.postDelayed(task, 1000);
    }

    public void stop() {
        stopped = true;
        handler.removeCallbacks(task);
    }

    public void setPaused(boolean paused) {
        handler.removeCallbacks(task);
        // Resuming never reposts after stop, and the removal above keeps a single pending post.
        if (!paused && !stopped) {
            handler.postDelayed(task, 1000);
        }
    }

    public static String getTag() {
        return TAG;
    }

    public static boolean isInBackground(StatHeartbeat hb) {
        return hb.inBackground;
    }

    public static void setInBackground(StatHeartbeat hb, boolean inBackground) {
        hb.inBackground = inBackground;
    }

    public static int getInterval(StatHeartbeat hb) {
        return hb.interval;
    }

    public static Handler getHandler(StatHeartbeat hb) {
        return hb.handler;
    }

    public static Runnable getTask(StatHeartbeat hb) {
        return hb.task;
    }

    public static boolean isStopped(StatHeartbeat hb) {
        return hb.stopped;
    }

    public static void setStopped(StatHeartbeat hb, boolean stopped) {
        hb.stopped = stopped;
    }

    public static int getElapsed(StatHeartbeat hb) {
        return hb.elapsed;
    }

    public static void setElapsed(StatHeartbeat hb, int elapsed) {
        hb.elapsed = elapsed;
    }

    public static void incrementElapsed(StatHeartbeat hb) {
        hb.elapsed++;
    }
}
