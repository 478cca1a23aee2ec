/*
 * Loads a full-screen video, accepting only platform "5". load wraps the caller's listener in a
 * VideoAdWrapper, and loadAd builds a new FullScreenVideoHolder for the current position.
 * FullScreenVideoRetryListener receives this loader and updates the ready flag and counters
 * through the static helpers. It can also move to the next position through retry. show plays the
 * video only while the ready flag is true.
 */
package com.elvatix.adunion.ads.fullscreen;

import android.app.Activity;

import com.elvatix.adunion.ads.base.BaseAdLoader;
import com.elvatix.adunion.ads.fullscreen.platform.FullScreenVideoHolder;
import com.elvatix.adunion.ads.fullscreen.platform.VideoAdWrapper;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.core.report.AdEventReporter;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.listener.OnAuFullScreenVideoAdListener;

import unnamed.FullScreenVideoRetryListener;

/**
 * 全屏视频加载器：只有头条（"5"）有全屏视频，失败时由 FullScreenVideoRetryListener 换下一个广告位
 */
public class FullScreenVideoLoader extends BaseAdLoader {
    private static final String TAG = "au-fullscreen";
    private VideoAdWrapper dispatcher;
    private Activity activity;
    private int orientation;
    private FullScreenVideoHolder holder;
    // 视频已缓存、还没展示
    private boolean ready;

    public FullScreenVideoLoader(AdPositionMeta meta) {
        super(meta);
    }

    public void load(Activity activity, int orientation, OnAuFullScreenVideoAdListener listener) {
        this.activity = activity;
        this.orientation = orientation;
        // The wrapper is created before any check, so even a missing-metadata failure reaches the
        // caller on the main thread.
        dispatcher = new VideoAdWrapper(listener);
        if (meta == null) {//未找到广告位配置
            dispatcher.onVideoAdFailed("Can not load ad,please check the posId is correct");
        } else if (findPlatform()) {
            loadAd(position);
        } else {
            dispatcher.onVideoAdFailed("Not found the target ad platform");
        }
    }

    @Override
    public void loadAd(AdPosition position) {
        // Set before the platform check so the wrapper always refers to the position being
        // attempted.
        dispatcher.setPosition(position);
        if (!"5".equals(position.platformName)) {
            // Other platforms fail here without a request being reported.
            dispatcher.onVideoAdFailed(AdErrorFactory.platformNotFound(position.platformName));
            return;
        }
        // Each attempt gets a new holder, replacing the previous one.
        holder = new FullScreenVideoHolder();
        AdEventReporter.reportRequest(position, "6");
        // The retry listener, not the wrapper, receives platform callbacks, so failures can be
        // counted before anything reaches the caller.
        holder.load(activity, position, orientation, new FullScreenVideoRetryListener(this, position));
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        // ready becomes true only in onLoadSuccess and false again in onClosed, so show never
        // calls a holder that has not loaded.
        if (ready) {
            holder.show();
        } else {
            dispatcher.onVideoAdFailed("AD not ready now!");
        }
    }

    public static String getTag() {
        return TAG;
    }

    public static OnAuFullScreenVideoAdListener getListener(FullScreenVideoLoader loader) {
        // Returns the main-thread wrapper, not the caller's raw listener.
        return loader.dispatcher;
    }

    // 加载成功：可展示，计数清零
    public static void onLoadSuccess(FullScreenVideoLoader loader) {
        loader.ready = true;
        loader.failCount = 0;
        loader.retryCount = 0;
    }

    // 关闭后视频已用掉，平台会加载下一个
    public static void onClosed(FullScreenVideoLoader loader) {
        loader.ready = false;
    }

    public static void retry(FullScreenVideoLoader loader) {
        // The retry is counted before loadNext, which moves cyclically to the next position and
        // requests it.
        loader.retryCount++;
        loader.loadNext();
    }

    public static void incrementFailCount(FullScreenVideoLoader loader) {
        loader.failCount++;
    }

    public static int getFailCount(FullScreenVideoLoader loader) {
        return loader.failCount;
    }

    public static int getMaxFailCount(FullScreenVideoLoader loader) {
        // Equals the number of positions in the metadata, e.g. 2 positions give 2.
        return loader.maxFailCount;
    }

    public static int getRetryCount(FullScreenVideoLoader loader) {
        return loader.retryCount;
    }

    public static void setRetryCount(FullScreenVideoLoader loader, int count) {
        loader.retryCount = count;
    }

    public static int getMaxRetries(FullScreenVideoLoader loader) {
        return loader.maxRetryCount;
    }
}
