/*
 * Rewarded video through the 4399 AdLoader. load builds a loader for positionId with a
 * RewardAdLoaderListener. show plays the advert that loader holds and reports through a
 * RewardVideoAdListener bound to the given position. Both listeners reach the caller's listener
 * through the static getters.
 */
package com.elvatix.adunion.ads.rewardvideo.platform;

import android.app.Activity;

import com.elvatix.adunion.ads.rewardvideo.api.RewardVideoAd;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuRewardVideoAdListener;

import cn.m4399.ad.api.AdLoader;
import unnamed.RewardAdLoaderListener;
import unnamed.RewardVideoAdListener;

/**
 * 4399 激励视频：AdLoader 加载，展示它留下的广告
 */
public class RewardVideoAdWrapper implements RewardVideoAd {
    private OnAuRewardVideoAdListener listener;
    private AdLoader adLoader;

    public static OnAuRewardVideoAdListener getListener(RewardVideoAdWrapper wrapper) {
        return wrapper.listener;
    }

    public static AdLoader getAdLoader(RewardVideoAdWrapper wrapper) {
        return wrapper.adLoader;
    }

    @Override
    public void load(Activity activity, AdPosition position, OnAuRewardVideoAdListener listener) {
        this.listener = listener;
        adLoader = new AdLoader(position.positionId, new RewardAdLoaderListener(this));
        adLoader.load();
    }

    @Override
    public void show(Activity activity, AdPosition position) {
        // Requires a finished load; the advert is read from the loader at show time.
        adLoader.getAdvert().show(activity, new RewardVideoAdListener(this, position));
    }
}
