/*
 * Common contract for rewarded video: call load with a listener first, then show; implementations
 * may ignore show's arguments.
 */
package com.elvatix.adunion.ads.rewardvideo.api;

import android.app.Activity;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuRewardVideoAdListener;

/**
 * 激励视频平台实现
 */
public interface RewardVideoAd {
    void load(Activity activity, AdPosition position, OnAuRewardVideoAdListener listener);

    void show(Activity activity, AdPosition position);
}
