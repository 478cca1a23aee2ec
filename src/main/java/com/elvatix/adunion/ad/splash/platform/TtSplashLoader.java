/*
 * Requests a splash from TTAdSdk with a slot built from the position id, deep-link support and a
 * 1080x1920 accepted image size. TtSplashLoadListener gets this loader, the container and the
 * position, but not the outer listener.
 */
package com.elvatix.adunion.ad.splash.platform;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.elvatix.adunion.ad.splash.SplashAdLoader;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuSplashAdListener;

import unnamed.TtSplashLoadListener;

/**
 * 头条（穿山甲）开屏（平台 "5"），加载回调经 TtSplashLoadListener
 */
public class TtSplashLoader implements SplashAdLoader.Platform {
    /**
     * Stored on each load; because TtSplashLoadListener is not given the listener, getAdListener
     * is how it can be reached through this loader.
     */
    private OnAuSplashAdListener listener;

    public static OnAuSplashAdListener getAdListener(TtSplashLoader loader) {
        return loader.listener;
    }

    @Override
    public void load(Activity activity, ViewGroup container, AdPosition position, OnAuSplashAdListener listener) {
        this.listener = listener;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(position.positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // A new ad-native object is created from the activity on every load.
        TTAdSdk.getAdManager().createAdNative(activity)
                .loadSplashAd(adSlot, new TtSplashLoadListener(this, container, position), 3000);
    }
}
