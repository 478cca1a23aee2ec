/*
 * Builds a FullScreenVideoLoader from the position metadata found under type "6" for the posId and
 * starts loading in the constructor; isReady and show forward to that loader.
 */
package com.elvatix.adunion;

import android.app.Activity;

import com.elvatix.adunion.ads.fullscreen.FullScreenVideoLoader;
import com.elvatix.adunion.listener.OnAuFullScreenVideoAdListener;

import unnamed.AdConfigStore;

/**
 * 全屏视频广告：创建即加载，视频缓存好后 isReady 为 true，show 播放
 */
public class AdUnionFullScreenVideo {
    private final FullScreenVideoLoader loader;

    public AdUnionFullScreenVideo(Activity activity, String posId, int orientation, OnAuFullScreenVideoAdListener listener) {
        // An unknown posId yields null metadata, which the loader reports through the listener
        // instead of throwing.
        loader = new FullScreenVideoLoader(AdConfigStore.getPositionMeta("6", posId));
        loader.load(activity, orientation, listener);
    }

    public boolean isReady() {
        return loader.isReady();
    }

    public void show() {
        loader.show();
    }
}
