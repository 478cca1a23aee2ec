/*
 * Requests and shows a splash in one step inside the caller's container. The SDK's callbacks go
 * through GdtSplashLoadListener, which is given this loader, the outer listener and the position.
 */
package com.elvatix.adunion.ad.splash.platform;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvatix.adunion.ad.splash.SplashAdLoader;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuSplashAdListener;
import com.qq.e.ads.splash.SplashAD;

import unnamed.GdtSplashLoadListener;

/**
 * 广点通开屏（平台 "1"），SDK 回调经 GdtSplashLoadListener
 */
public class GdtSplashLoader implements SplashAdLoader.Platform {

    @Override
    public void load(Activity activity, ViewGroup container, AdPosition position, OnAuSplashAdListener listener) {
        new SplashAD(activity, position.positionId, new GdtSplashLoadListener(this, listener, position), 3000)
                .fetchAndShowIn(container);
    }
}
