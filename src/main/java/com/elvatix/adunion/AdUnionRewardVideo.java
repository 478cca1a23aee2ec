/*
 * Starts a reward video load through the RewardVideoAdManager singleton in the constructor. It
 * keeps the posId to ask that manager for readiness and to show.
 */
package com.elvatix.adunion;

import android.app.Activity;

import com.elvatix.adunion.ads.rewardvideo.RewardVideoAdManager;
import com.elvatix.adunion.listener.OnAuRewardVideoAdListener;

/**
 * 激励视频广告，创建即开始加载
 */
public class AdUnionRewardVideo {
    private final Activity activity;
    private final String posId;
    private final OnAuRewardVideoAdListener listener;

    public AdUnionRewardVideo(Activity activity, String posId, OnAuRewardVideoAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        RewardVideoAdManager.getInstance().load(activity, posId, listener);
    }

    public boolean isReady() {
        return RewardVideoAdManager.getInstance().isReady(posId);
    }

    public void show() {
        if (isReady()) {
            RewardVideoAdManager.getInstance().show(activity, posId);
        } else {
            // Showing before the manager reports ready does not throw; the listener gets
            // onVideoAdFailed with a fixed message instead.
            listener.onVideoAdFailed("AD not ready now!");
        }
    }
}
