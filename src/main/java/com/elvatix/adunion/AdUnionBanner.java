package com.elvatix.adunion;

import android.app.Activity;

import com.elvatix.adunion.banner.BannerManager;
import com.elvatix.adunion.listener.OnAuBannerAdListener;

import unnamed.AdConfigStore;

/**
 * 聚合 banner：loadAd 经 BannerManager 选平台加载，view 由 listener 交回
 */
public class AdUnionBanner {
    private final Activity activity;
    private final String posId;
    private final OnAuBannerAdListener listener;

    public AdUnionBanner(Activity activity, String posId, OnAuBannerAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        BannerManager.getInstance().loadBanner(posId, listener);
        // loadBanner has already reported a position that the config does not list
        if (AdConfigStore.getPositionMeta("1", posId) != null)
            BannerManager.getInstance().showBanner(activity, posId);
    }
}
