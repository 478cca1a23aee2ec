/*
 * Requests a Pangle template interstitial and keeps the returned TTNativeExpressAd for showing.
 * load stores the activity and listener, then the static loadAd builds a one-ad AdSlot and sends
 * the request to a TouTiaoInterstitialAdListener. That listener, and the interaction listener
 * attached by bindAd, hold and read the ad through setAd, getAd and getPosition. show needs setAd
 * to have run first.
 */
package com.elvatix.adunion.ads.interstitial.platform;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvatix.adunion.ads.interstitial.InterstitialLoader;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;

import unnamed.TouTiaoInterstitialAdListener;
import unnamed.TouTiaoInterstitialInteractionListener;

/**
 * 头条（穿山甲）模板插屏（平台 "5"）
 */
public class TouTiaoInterstitial implements InterstitialLoader.Platform {
    /**
     * Public so the SDK listeners can forward events.
     */
    public OnAuInterstitialAdListener listener;
    private Activity activity;
    private AdPosition position;
    private TTNativeExpressAd expressAd;

    public static void setAd(TouTiaoInterstitial interstitial, TTNativeExpressAd ad) {
        interstitial.expressAd = ad;
    }

    public static TTNativeExpressAd getAd(TouTiaoInterstitial interstitial) {
        return interstitial.expressAd;
    }

    public static AdPosition getPosition(TouTiaoInterstitial interstitial) {
        return interstitial.position;
    }

    // 渲染成功才算加载成功，交互回调经 TouTiaoInterstitialInteractionListener
    public static void bindAd(TouTiaoInterstitial interstitial, TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TouTiaoInterstitialInteractionListener(interstitial, ad));
    }

    /**
     * 请求一个插屏；关闭后 TouTiaoInterstitialInteractionListener 也调用它加载下一个
     */
    public static void loadAd(TouTiaoInterstitial interstitial, AdPosition position) {
        // Stored on every call, so both the first load and later reloads record the position in
        // use.
        interstitial.position = position;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(position.positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300.0F, 300.0F)
                .build();
        // Uses the activity saved by load, so load must run before any direct call to loadAd.
        TTAdSdk.getAdManager().createAdNative(interstitial.activity)
                .loadInteractionExpressAd(adSlot, new TouTiaoInterstitialAdListener(interstitial));
    }

    @Override
    public void load(Activity activity, AdPosition position, OnAuInterstitialAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        loadAd(this, position);
    }

    @Override
    public void show() {
        // Shows on the activity given at load time, not the current one.
        expressAd.showInteractionExpressAd(activity);
    }
}
