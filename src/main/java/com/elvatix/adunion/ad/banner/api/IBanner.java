/*
 * Contract for one platform's banner: load fetches for a platform position and reports to the
 * listener, and destroy releases it. The full-screen hooks default to doing nothing.
 */
package com.elvatix.adunion.ad.banner.api;

import android.app.Activity;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuBannerAdListener;

/**
 * 平台 banner：按平台广告位加载，结果交给 listener
 */
public interface IBanner {
    void load(Activity activity, AdPosition position, OnAuBannerAdListener listener);

    void destroy();

    // 只有支持全屏的平台实现
    default void showFullScreen() {
    }

    default void closeFullScreen() {
    }
}
