/*
 * Native express implementation on top of the openadsdk SDK. load stores the activity, listener
 * and position, checks that the SDK classes are present, creates a TTAdNative for the activity,
 * and requests one express ad. The result arrives in TouTiaoNativeAdListener, which uses the
 * static accessors to store the ad, record the load time and call setupExpressAd. setupExpressAd
 * then attaches the interaction and dislike listeners, plus a download listener for interaction
 * type 4. The private fields are state shared between this class and those listener classes.
 */
package com.elvatix.adunion.ads.nativead.platform;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvatix.adunion.ads.nativead.api.NativeAd;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.listener.AuNativeAdListener;
import com.elvatix.adunion.model.NativeAdSize;
import com.elvatix.library.util.ClassUtils;
import com.elvatix.library.util.ObjectUtils;

import unnamed.TouTiaoNativeAdListener;
import unnamed.TouTiaoNativeDislikeListener;
import unnamed.TouTiaoNativeDownloadListener;
import unnamed.TouTiaoNativeExpressInteractionListener;

public class NativeExpressAdPlatform implements NativeAd {
    private Activity activity;
    private TTAdNative ttAdNative;
    /**
     * Set through setExpressAd. configureDislike reads this field, not the argument given to
     * setupExpressAd, so the field must be set before setupExpressAd runs.
     */
    private TTNativeExpressAd expressAd;
    private AuNativeAdListener listener;
    /**
     * Stays 0 until a listener calls setLoadTime.
     */
    private long loadTime = 0L;
    private AdPosition position;

    /**
     * Static accessors let the listener classes reach the private state.
     */
    public static AuNativeAdListener getListener(NativeExpressAdPlatform platform) {
        return platform.listener;
    }

    public static void setExpressAd(NativeExpressAdPlatform platform, TTNativeExpressAd ad) {
        platform.expressAd = ad;
    }

    public static TTNativeExpressAd getExpressAd(NativeExpressAdPlatform platform) {
        return platform.expressAd;
    }

    public static void setupExpressAd(NativeExpressAdPlatform platform, TTNativeExpressAd ad) {
        platform.setupExpressAd(ad);
    }

    public static void setLoadTime(NativeExpressAdPlatform platform, long time) {
        platform.loadTime = time;
    }

    public static long getLoadTime(NativeExpressAdPlatform platform) {
        return platform.loadTime;
    }

    public static AdPosition getPosition(NativeExpressAdPlatform platform) {
        return platform.position;
    }

    @Override
    public void load(Activity activity, AdPosition position, NativeAdSize size, AuNativeAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.position = position;

        //判断class是否内置
        if (ClassUtils.isClassNotFound("com.bytedance.sdk.openadsdk.TTAdManager")) {
            if (ObjectUtils.isNotNull(listener)) {
                listener.onNativeAdError(AdErrorFactory.createError(
                        "Native",
                        AdErrorFactory.classNotFoundMessage("com.bytedance.sdk.openadsdk.TTAdManager")));
            }
            return;
        }

        if (ClassUtils.isClassNotFound("com.bytedance.sdk.openadsdk.TTAdNative")) {
            if (ObjectUtils.isNotNull(listener)) {
                listener.onNativeAdError(AdErrorFactory.createError(
                        "Native",
                        AdErrorFactory.classNotFoundMessage("com.bytedance.sdk.openadsdk.TTAdNative")));
            }
            return;
        }

        // Created only after both class checks pass, so loadAd never runs with ttAdNative unset.
        ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        loadAd(position, size);
    }

    private void loadAd(AdPosition position, NativeAdSize size) {
        // The width defaults to 350 when there is no size or its width is 0 or less. The height
        // defaults to 0, and a negative height is clamped to 0. For example, a size of 0 by -20
        // gives 350 by 0, and 300 by 200 stays 300 by 200.
        float expressWidth = 350;
        float expressHeight = 0;
        if (size != null) {
            if (size.getWidth() > 0) {
                expressWidth = size.getWidth();
            }
            expressHeight = Math.max(size.getHeight(), 0);
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(position.positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .build();

        // The listener gets this instance so it can reach the private state through the static
        // accessors.
        ttAdNative.loadNativeExpressAd(adSlot, new TouTiaoNativeAdListener(this));
    }

    private void setupExpressAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TouTiaoNativeExpressInteractionListener(this));
        configureDislike();

        //如果广告交互类型是4(下载类)，需要添加下载监听器
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TouTiaoNativeDownloadListener(this));
    }

    /**
     * 设置展示的 DislikeDialog
     */
    private void configureDislike() {
        // Uses the activity stored by load and the expressAd field, so it only works after both
        // have been set.
        expressAd.setDislikeCallback(activity, new TouTiaoNativeDislikeListener(this));
    }
}
