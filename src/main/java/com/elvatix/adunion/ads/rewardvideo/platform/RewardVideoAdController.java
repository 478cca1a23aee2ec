/*
 * Loads and shows a GDT rewarded video, acting as its own SDK listener. load stores the position
 * and listener and starts a new RewardVideoAD. The caller hears about loading only at
 * onVideoCached, and is then told of show, click, completion, close and errors. On close, a
 * RewardVideoLoadTask is run through ThreadUtils.execute; it reaches the ad and position through
 * the static getters.
 */
package com.elvatix.adunion.ads.rewardvideo.platform;

import android.app.Activity;

import com.elvatix.adunion.ads.rewardvideo.api.RewardVideoAd;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.listener.OnAuRewardVideoAdListener;
import com.elvatix.library.util.LogUtils;
import com.elvatix.library.util.ThreadUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import unnamed.RewardVideoLoadTask;

/**
 * 广点通激励视频，本对象即 SDK 回调；关闭后由 RewardVideoLoadTask 加载下一个
 */
public class RewardVideoAdController implements RewardVideoAd, RewardVideoADListener {
    private OnAuRewardVideoAdListener listener;
    private RewardVideoAD rewardVideoAD;
    private AdPosition position;

    public static RewardVideoAD getRewardVideoAD(RewardVideoAdController controller) {
        return controller.rewardVideoAD;
    }

    public static AdPosition getPosition(RewardVideoAdController controller) {
        return controller.position;
    }

    @Override
    public void load(Activity activity, AdPosition position, OnAuRewardVideoAdListener listener) {
        this.position = position;
        this.listener = listener;
        // Each load replaces the ad, so show always plays the latest one.
        rewardVideoAD = new RewardVideoAD(activity, position.positionId, this);
        rewardVideoAD.loadAD();
    }

    @Override
    public void show(Activity activity, AdPosition position) {
        // Both arguments are ignored; a prior load is required.
        rewardVideoAD.showAD();
    }

    @Override
    public void onADLoad() {
        LogUtils.debug("GDT", "onADLoad");
    }

    @Override
    public void onVideoCached() {
        // 视频缓存完成才算加载成功
        listener.onVideoAdLoaded();
    }

    @Override
    public void onADShow() {
        listener.onVideoAdShow();
    }

    @Override
    public void onADExpose() {
        LogUtils.debug("GDT", "onADExpose");
    }

    @Override
    public void onReward() {
        // The reward event is only logged and is not forwarded to the listener.
        LogUtils.debug("GDT", "onReward");
    }

    @Override
    public void onADClick() {
        listener.onVideoAdClicked();
    }

    @Override
    public void onVideoComplete() {
        listener.onVideoAdComplete();
    }

    @Override
    public void onADClose() {
        listener.onVideoAdClosed();
        // Runs after the close callback, so the caller sees the close before the next load is
        // queued.
        ThreadUtils.execute(new RewardVideoLoadTask(this));
    }

    @Override
    public void onError(AdError adError) {
        listener.onVideoAdFailed(AdErrorFactory.createError("Reward Video", adError.getErrorCode(), adError.getErrorMsg()));
    }
}
