/*
 * Dispatches reward-video callbacks. Loaded, show and click are reported with type "5" against the
 * inherited position before being posted to the main thread. Failure, close and complete are only
 * logged and posted. Every posted runnable gets this dispatcher, and the caller's listener is
 * reachable through getAdListener.
 */
package com.elvatix.adunion.ad.video.platform;

import com.elvatix.adunion.ads.base.BaseAdCallbackDispatcher;
import com.elvatix.adunion.core.report.AdEventReporter;
import com.elvatix.adunion.listener.OnAuRewardVideoAdListener;
import com.elvatix.library.util.LogUtils;
import com.elvatix.library.util.ThreadUtils;

import unnamed.RewardVideoFailedNotifier;
import unnamed.RewardVideoLoadedNotifier;
import unnamed.RewardVideoShowNotifier;
import unnamed.VideoClickRunnable;
import unnamed.VideoCloseRunnable;
import unnamed.VideoCompleteRunnable;

/**
 * 激励视频回调分发：上报统计，再把每个回调post到主线程交给外部监听器
 */
public class RewardVideoCallbackDispatcher extends BaseAdCallbackDispatcher implements OnAuRewardVideoAdListener {
    private static final String TAG = "au-reward";
    /**
     * Set through setListener, not the constructor, so it is whatever was last set when a posted
     * runnable reads it.
     */
    private OnAuRewardVideoAdListener listener;

    public static OnAuRewardVideoAdListener getAdListener(RewardVideoCallbackDispatcher controller) {
        return controller.listener;
    }

    public void setListener(OnAuRewardVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoAdLoaded() {
        LogUtils.debug(TAG, "reward video loaded");
        // Reporting runs on the calling thread before the post and reads the position last given
        // to setPosition.
        AdEventReporter.reportLoaded(position, "5");
        ThreadUtils.runOnMainThread(new RewardVideoLoadedNotifier(this));
    }

    @Override
    public void onVideoAdShow() {
        LogUtils.debug(TAG, "reward video show");
        AdEventReporter.reportExposure(position, "5");
        ThreadUtils.runOnMainThread(new RewardVideoShowNotifier(this));
    }

    @Override
    public void onVideoAdFailed(String errorMsg) {
        LogUtils.debug(TAG, errorMsg);
        // Failures carry no report call; only the message is logged and forwarded.
        ThreadUtils.runOnMainThread(new RewardVideoFailedNotifier(this, errorMsg));
    }

    @Override
    public void onVideoAdClicked() {
        LogUtils.debug(TAG, "reward video click");
        AdEventReporter.reportClick(position, "5");
        ThreadUtils.runOnMainThread(new VideoClickRunnable(this));
    }

    @Override
    public void onVideoAdClosed() {
        LogUtils.debug(TAG, "reward video close");
        ThreadUtils.runOnMainThread(new VideoCloseRunnable(this));
    }

    @Override
    public void onVideoAdComplete() {
        LogUtils.debug(TAG, "reward video complete");
        ThreadUtils.runOnMainThread(new VideoCompleteRunnable(this));
    }
}
