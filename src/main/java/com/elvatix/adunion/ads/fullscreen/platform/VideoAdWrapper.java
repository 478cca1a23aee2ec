/*
 * Relays full-screen video callbacks by posting each one as its own notifier runnable to the main
 * thread. Only loaded and failed are also logged, and unlike the reward dispatcher it reports no
 * events. Each notifier gets this wrapper and reaches the caller's listener through getListener.
 */
package com.elvatix.adunion.ads.fullscreen.platform;

import com.elvatix.adunion.ads.base.BaseAdCallbackDispatcher;
import com.elvatix.adunion.listener.OnAuFullScreenVideoAdListener;
import com.elvatix.library.util.LogUtils;
import com.elvatix.library.util.ThreadUtils;

import unnamed.VideoBarClickNotifier;
import unnamed.VideoClosedNotifier;
import unnamed.VideoCompleteNotifier;
import unnamed.VideoFailedNotifier;
import unnamed.VideoLoadedNotifier;
import unnamed.VideoShowNotifier;

/**
 * 全屏视频回调分发：每个回调都 post 到主线程再交给外部监听器
 */
public class VideoAdWrapper extends BaseAdCallbackDispatcher implements OnAuFullScreenVideoAdListener {
    /**
     * Final and fixed at construction, so every posted notifier reaches the same listener.
     */
    private final OnAuFullScreenVideoAdListener listener;

    public VideoAdWrapper(OnAuFullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    public static OnAuFullScreenVideoAdListener getListener(VideoAdWrapper wrapper) {
        return wrapper.listener;
    }

    @Override
    public void onVideoAdLoaded() {
        LogUtils.debug("au-fullscreen", "full screen video loaded");
        ThreadUtils.runOnMainThread(new VideoLoadedNotifier(this));
    }

    @Override
    public void onVideoAdShow() {
        ThreadUtils.runOnMainThread(new VideoShowNotifier(this));
    }

    @Override
    public void onVideoAdFailed(String reason) {
        LogUtils.debug("au-fullscreen", reason);
        // The reason is logged on the calling thread and forwarded unchanged.
        ThreadUtils.runOnMainThread(new VideoFailedNotifier(this, reason));
    }

    @Override
    public void onAdVideoBarClick() {
        ThreadUtils.runOnMainThread(new VideoBarClickNotifier(this));
    }

    @Override
    public void onVideoAdClosed() {
        ThreadUtils.runOnMainThread(new VideoClosedNotifier(this));
    }

    @Override
    public void onVideoAdComplete(boolean isComplete) {
        // The completion flag from the platform is passed through unchanged to the notifier.
        ThreadUtils.runOnMainThread(new VideoCompleteNotifier(this, isComplete));
    }
}
