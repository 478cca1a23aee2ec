/*
 * Entry point for native ads, keyed by position id. load records the app listener, looks up
 * metadata with key "4", reuses or creates one NativeAdLoader per id and starts it. release drops
 * both map entries for an id. The single instance comes from the nested holder class.
 */
package com.elvatix.adunion.ads.nativead;

import android.app.Activity;

import com.elvatix.adunion.ads.base.BaseAdManager;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.listener.AuNativeAdListener;
import com.elvatix.adunion.model.NativeAdSize;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdConfigStore;

/**
 * 信息流广告模块管理类
 *
 */

public class NativeAdManager extends BaseAdManager {
    /**
     * The same loader object, with whatever state it holds, is reused for every load of an id
     * until release removes it.
     */
    private Map<String, NativeAdLoader> loaders = new ConcurrentHashMap<>();
    /**
     * Only the latest listener for an id is kept, because a new load replaces any earlier one.
     */
    private Map<String, AuNativeAdListener> listeners = new HashMap<>();

    public static NativeAdManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * @param activity 当前activity
     * @param posId    广告位id
     * @param size     广告尺寸
     * @param listener listener of ad event
     */
    public void load(Activity activity, String posId, NativeAdSize size, AuNativeAdListener listener) {
        // Stored before the metadata check, so the listener stays recorded even for an id with no
        // configuration.
        listeners.put(posId, listener);
        AdPositionMeta meta = AdConfigStore.getPositionMeta("4", posId);
        if (meta == null) {
            // This error goes straight to the listener on the calling thread, not through a
            // dispatcher.
            listener.onNativeAdError("Can not load ad,please check the posId is correct");
            return;
        }

        NativeAdLoader loader = loaders.get(posId);
        if (loader == null) {
            loader = new NativeAdLoader(meta);
            loaders.put(posId, loader);
        }

        if (loader != null) {
            loader.load(activity, size, listeners.get(posId));
        }
    }

    /**
     * After release, the next load for the id builds a new loader from freshly fetched metadata.
     */
    public void release(String posId) {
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
        private static final NativeAdManager INSTANCE = new NativeAdManager();
    }
}
