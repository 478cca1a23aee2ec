/*
 * Entry point for reward videos, keyed by position id. load records the listener, fetches metadata
 * with key "5", reuses or creates one RewardVideoAdLoader per id and starts it. show and isReady
 * find that loader by id, and release removes both map entries. For a given id, load must come
 * before show or isReady.
 */
package com.elvatix.adunion.ads.rewardvideo;

import android.app.Activity;

import com.elvatix.adunion.ads.base.BaseAdManager;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.listener.OnAuRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdConfigStore;

/**
 * 激励视频广告模块管理类
 *
 */

public class RewardVideoAdManager extends BaseAdManager {
    /**
     * A loader stays here from its first successful metadata lookup until release, and later loads
     * of the same id reuse it.
     */
    private Map<String, RewardVideoAdLoader> loaders = new ConcurrentHashMap<>();
    private Map<String, OnAuRewardVideoAdListener> listeners = new HashMap<>();

    private RewardVideoAdManager() {
    }

    public static RewardVideoAdManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 激励视频广告加载
     *
     * @param activity 当前activity
     * @param posId    广告id
     * @param listener listener of ad event
     */
    public void load(Activity activity, String posId, OnAuRewardVideoAdListener listener) {
        // Stored before the metadata check, so show can still find this listener even when the id
        // has no configuration.
        listeners.put(posId, listener);
        AdPositionMeta meta = AdConfigStore.getPositionMeta("5", posId);

        if (meta == null) {
            listener.onVideoAdFailed("Can not load ad,please check the posId is correct");
            return;
        }

        RewardVideoAdLoader loader = loaders.get(posId);

        // A new loader is made only when none exists. Repeated loads of an id run on the same
        // loader and the same counters.
        if (loader == null) {
            loader = new RewardVideoAdLoader(meta);
            loaders.put(posId, loader);
        }

        if (loader != null) {
            loader.load(activity, listeners.get(posId));
        }
    }

    /**
     * 激励视频广告展示
     *
     * @param activity 当前activity
     * @param posId    广告id
     */
    public void show(Activity activity, String posId) {
        RewardVideoAdLoader loader = loaders.get(posId);

        // A loader exists once load has passed the metadata check, even if no ad has arrived yet.
        // From there, the loader decides what to report.
        if (loader != null) {
            loader.show(activity);
        } else {
            // With no loader, the listener stored for the id hears the failure directly. An id
            // that was never loaded has no listener, so nothing is reported.
            OnAuRewardVideoAdListener listener = listeners.get(posId);

            if (listener != null) {
                listener.onVideoAdFailed("AD not ready now!");
            }
        }
    }

    /**
     * 激励视频广告是否准备好
     *
     * @param posId 广告id
     * @return 是否准备好
     */
    public boolean isReady(String posId) {
        // Returns false for an id that was never loaded or has been released.
        RewardVideoAdLoader loader = loaders.get(posId);

        if (loader != null) {
            return loader.isReady();
        }

        return false;
    }

    /**
     * 销毁广告
     *
     * @param posId 广告id
     */
    public void release(String posId) {
        // After release, show on this id finds no listener and reports nothing, and the next load
        // builds a fresh loader.
        if (posId == null) {
            return;
        }

        if (loaders != null) {
            loaders.remove(posId);
        }

        if (listeners != null) {
            listeners.remove(posId);
        }
    }

    static class SingletonHolder {
        private static final RewardVideoAdManager INSTANCE = new RewardVideoAdManager();
    }
}
