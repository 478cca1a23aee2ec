/*
 * Loads and shows a TTAdSdk full-screen video. load keeps the activity and listener, and the
 * static loadAd builds a slot from the position id and orientation. FullScreenVideoLoadListener
 * gets this holder, the position and the orientation, and stores the ad through setAd. show plays
 * the last stored ad.
 */
package com.elvatix.adunion.ads.fullscreen.platform;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuFullScreenVideoAdListener;

import unnamed.FullScreenVideoLoadListener;

/**
 * 头条（穿山甲）全屏视频（平台 "5"）
 */
public class FullScreenVideoHolder {
    /**
     * Public so the load listener, given only this holder, can reach the listener;
     * FullScreenVideoLoader passes its retry listener here.
     */
    public OnAuFullScreenVideoAdListener listener;
    private Activity activity;
    private TTFullScreenVideoAd fullScreenVideoAd;

    public static void setAd(FullScreenVideoHolder holder, TTFullScreenVideoAd ad) {
        holder.fullScreenVideoAd = ad;
    }

    public static TTFullScreenVideoAd getAd(FullScreenVideoHolder holder) {
        return holder.fullScreenVideoAd;
    }

    public void load(Activity activity, AdPosition position, int orientation, OnAuFullScreenVideoAdListener listener) {
        // Stored before loadAd because the static loadAd reads the activity from the holder.
        this.activity = activity;
        this.listener = listener;
        loadAd(this, position, orientation);
    }

    /**
     * 请求一个全屏视频；关闭后 FullScreenReloadTask 用同样的广告位和方向再请求
     */
    public static void loadAd(FullScreenVideoHolder holder, AdPosition position, int orientation) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(position.positionId)
                .setSupportDeepLink(true)
                .setOrientation(orientation)
                .build();
        // A new ad-native object is created for every request.
        TTAdSdk.getAdManager().createAdNative(holder.activity)
                .loadFullScreenVideoAd(adSlot, new FullScreenVideoLoadListener(holder, position, orientation));
    }

    public void show() {
        // Plays the ad last stored by setAd in the activity kept from load.
        fullScreenVideoAd.showFullScreenVideoAd(activity);
    }
}
