/*
 * Looks up position metadata under type "3" for the posId, builds an InterstitialLoader from it
 * and starts loading in the constructor; show forwards to that loader.
 */
package com.elvatix.adunion;

import android.app.Activity;

import com.elvatix.adunion.ads.interstitial.InterstitialLoader;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;

import unnamed.AdConfigStore;

/**
 * 插屏广告：创建即加载，加载成功后 show 展示
 */
public class AdUnionInterstitial {
    private final InterstitialLoader loader;

    public AdUnionInterstitial(Activity activity, String posId, OnAuInterstitialAdListener listener) {
        loader = new InterstitialLoader(AdConfigStore.getPositionMeta("3", posId));
        loader.load(activity, listener);
    }

    public void show() {
        loader.show();
    }
}
