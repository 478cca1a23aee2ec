/*
 * Keeps one banner loader and one listener per position id for the whole app. loadBanner checks
 * the position's config in AdConfigStore and creates the loader once. showBanner then hands that
 * loader an activity and the stored listener, which starts the actual request. destroyBanner
 * releases the loader and forgets both entries. showBanner does nothing for a posId that was never
 * passed to loadBanner.
 */
package com.elvatix.adunion.banner;

import android.app.Activity;

import com.elvatix.adunion.ads.base.BaseAdManager;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.listener.OnAuBannerAdListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdConfigStore;
import unnamed.BannerAdLoader;

public class BannerManager extends BaseAdManager {
    private Map<String, BannerAdLoader> banners = new ConcurrentHashMap<>();
    private Map<String, OnAuBannerAdListener> listeners = new HashMap<>();

    private BannerManager() {
    }

    public static BannerManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void loadBanner(String posId, OnAuBannerAdListener listener) {
        // The listener must be non-null, because it is called directly when the config is missing.
        // It is stored before that check and replaces any earlier listener for this posId.
        listeners.put(posId, listener);
        AdPositionMeta meta = AdConfigStore.getPositionMeta("1", posId);
        if (meta == null) {
            listener.onBannerFailed("Can not load ad,please check the posId is correct");
            return;
        }
        BannerAdLoader bannerAdLoader = banners.get(posId);
        // A repeated call for the same posId reuses the existing loader, so only the stored
        // listener changes.
        if (bannerAdLoader == null) {
            bannerAdLoader = new BannerAdLoader(meta);
            banners.put(posId, bannerAdLoader);
        }
    }

    public void showBanner(Activity activity, String posId) {
        AdPositionMeta meta = AdConfigStore.getPositionMeta("1", posId);
        OnAuBannerAdListener listener = listeners.get(posId);
        if (meta == null) {
            if (listener != null) {
                listener.onBannerFailed("Can not load ad,please check the posId is correct");
            }
            return;
        }

        BannerAdLoader bannerAdLoader = banners.get(posId);
        if (bannerAdLoader != null) {
            bannerAdLoader.load(activity, listener);
        }

    }

    public void destroyBanner(String posId) {
        // Returning early matters here because ConcurrentHashMap.containsKey throws on a null key.
        if (posId == null) {
            return;
        }
        if (banners != null && banners.containsKey(posId)) {
            BannerAdLoader bannerAdLoader = banners.get(posId);
            bannerAdLoader.destroy();
            banners.remove(posId);
        }
        if (listeners != null && listeners.containsKey(posId)) {
            listeners.remove(posId);
        }
    }


    static class InstanceHolder {
        private static final BannerManager INSTANCE = new BannerManager();
    }
}
