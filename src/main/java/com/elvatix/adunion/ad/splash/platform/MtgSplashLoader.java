/*
 * Loads and shows a splash through MTGSplashHandler, identified by both the placement id and the
 * position id. Load results go to a listener holding only this loader; show events go to one that
 * also gets the outer listener and position.
 */
package com.elvatix.adunion.ad.splash.platform;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvatix.adunion.ad.splash.SplashAdLoader;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuSplashAdListener;
import com.mintegral.msdk.out.MTGSplashHandler;

import unnamed.MtgSplashLoadListener;
import unnamed.MtgSplashShowListener;

/**
 * Mintegral 开屏（平台 "3"）：加载结果经 MtgSplashLoadListener 记日志，展示回调经 MtgSplashShowListener
 */
public class MtgSplashLoader implements SplashAdLoader.Platform {
    private static final String TAG = "MtgSplashLoader";

    public static String getTag() {
        return TAG;
    }

    @Override
    public void load(Activity activity, ViewGroup container, AdPosition position, OnAuSplashAdListener listener) {
        MTGSplashHandler handler = new MTGSplashHandler(position.placementId, position.positionId);
        // Both listeners are attached before loadAndShow, so no callback can arrive before they
        // are set.
        handler.setSplashLoadListener(new MtgSplashLoadListener(this));
        handler.setSplashShowListener(new MtgSplashShowListener(this, listener, position));
        handler.loadAndShow(container);
    }
}
