/*
 * Common entry point for native template ads; each platform class loads with an optional size and
 * reports through AuNativeAdListener.
 */
package com.elvatix.adunion.ads.nativead.api;

import android.app.Activity;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.AuNativeAdListener;
import com.elvatix.adunion.model.NativeAdSize;

/**
 * 信息流广告平台实现
 */
public interface NativeAd {
    void load(Activity activity, AdPosition position, NativeAdSize size, AuNativeAdListener listener);
}
