/*
 * Loads and shows a TTAdSdk reward video. load keeps the listener and creates the ad-native
 * object, then requests an ad for the position. RewardVideoLoadListener gets this loader and the
 * position, and can store the loaded ad through setRewardVideoAd or request again through the
 * static loadAd.
 */
package com.elvatix.adunion.ad.video.platform;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.elvatix.adunion.ads.rewardvideo.api.RewardVideoAd;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuRewardVideoAdListener;

import unnamed.RewardVideoLoadListener;

/**
 * 穿山甲激励视频，回调在 RewardVideoLoadListener / RewardInteractionListener
 */
public class TtRewardVideoLoader implements RewardVideoAd {
    /**
     * Public so that the load listener, given only this loader, can reach the caller's listener.
     */
    public OnAuRewardVideoAdListener adListener;
    private TTAdNative adNative;
    private TTRewardVideoAd rewardVideoAd;

    public static void setRewardVideoAd(TtRewardVideoLoader loader, TTRewardVideoAd ad) {
        // Stored from outside on a successful load; show plays whatever ad was stored last.
        loader.rewardVideoAd = ad;
    }

    public static void loadAd(TtRewardVideoLoader loader, AdPosition position) {
        // Lets the load listener request again for a position while reusing the ad-native object
        // made by load, so load must have run first.
        loader.loadAd(position);
    }

    @Override
    public void load(Activity activity, AdPosition position, OnAuRewardVideoAdListener listener) {
        adListener = listener;
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        loadAd(position);
    }

    private void loadAd(AdPosition position) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(position.positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();
        adNative.loadRewardVideoAd(adSlot, new RewardVideoLoadListener(this, position));
    }

    @Override
    public void show(Activity activity, AdPosition position) {
        // The position argument is not used; the stored ad is shown with the given activity.
        rewardVideoAd.showRewardVideoAd(activity);
    }
}
