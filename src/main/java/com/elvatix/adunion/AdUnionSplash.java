/*
 * Each loadSplashAd call builds a new SplashAdLoader from the position metadata under type "2" and
 * starts it, so nothing persists between calls.
 */
package com.elvatix.adunion;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvatix.adunion.ad.splash.SplashAdLoader;
import com.elvatix.adunion.listener.OnAuSplashAdListener;

import unnamed.AdConfigStore;

/**
 * 聚合开屏：选平台加载，广告展示在 container 中
 */
public class AdUnionSplash {

    public void loadSplashAd(Activity activity, ViewGroup container, String posId, OnAuSplashAdListener listener) {
        new SplashAdLoader(AdConfigStore.getPositionMeta("2", posId)).load(activity, container, listener);
    }
}
