/*
 * Loads a Mintegral interstitial video through MTGInterstitialVideoHandler and shows it on the
 * main thread. load builds the handler from placementId and positionId, attaches a
 * MintegralInterstitialVideoListener and starts loading. That listener reads the public listener
 * and reloaded fields. show posts a MintegralInterstitialShowTask, which reaches the handler
 * through getHandler.
 */
package com.elvatix.adunion.ads.interstitial.platform;

import android.app.Activity;

import com.elvatix.adunion.ads.interstitial.InterstitialLoader;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;
import com.elvatix.library.util.ThreadUtils;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.MintegralInterstitialShowTask;
import unnamed.MintegralInterstitialVideoListener;

/**
 * Mintegral 插屏视频（平台 "3"）
 */
public class MintegralInterstitial implements InterstitialLoader.Platform {
    /**
     * Public so the video listener can forward events.
     */
    public OnAuInterstitialAdListener listener;
    // 关闭后重新加载时置为 true，之后的加载结果不再回调
    public final AtomicBoolean reloaded = new AtomicBoolean(false);
    private MTGInterstitialVideoHandler handler;

    public static MTGInterstitialVideoHandler getHandler(MintegralInterstitial interstitial) {
        return interstitial.handler;
    }

    @Override
    public void load(Activity activity, AdPosition position, OnAuInterstitialAdListener listener) {
        this.listener = listener;
        // Each load creates a new handler that replaces the previous one.
        handler = new MTGInterstitialVideoHandler(activity, position.placementId, position.positionId);
        handler.setInterstitialVideoListener(new MintegralInterstitialVideoListener(this, position));
        handler.load();
    }

    @Override
    public void show() {
        ThreadUtils.runOnMainThread(new MintegralInterstitialShowTask(this));
    }
}
