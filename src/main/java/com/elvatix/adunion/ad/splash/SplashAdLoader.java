/*
 * Loads a splash ad by trying the metadata's platform positions in order. load picks the first
 * position, and loadAd maps its platform code to a Platform implementation that fetches and shows
 * the ad in the container. Failures come back through AuSplashAdAdapter, which uses the static
 * helpers to count attempts and call scheduleLoad. scheduleLoad moves on to the next position.
 */
package com.elvatix.adunion.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvatix.adunion.ad.splash.platform.GdtSplashLoader;
import com.elvatix.adunion.ad.splash.platform.MtgSplashLoader;
import com.elvatix.adunion.ad.splash.platform.TtSplashLoader;
import com.elvatix.adunion.ads.base.BaseAdLoader;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.core.report.AdEventReporter;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.listener.OnAuSplashAdListener;

import unnamed.AuSplashAdAdapter;

/**
 * 开屏广告加载器：按广告位的平台选实现，失败时由 AuSplashAdAdapter 换下一个广告位
 */
public class SplashAdLoader extends BaseAdLoader {
    private static final String TAG = "au-splash";
    /**
     * Kept from load because loadAd, when reached through loadNext, gets only a position.
     */
    private OnAuSplashAdListener listener;
    private Activity activity;
    private ViewGroup container;

    /**
     * 各平台开屏实现：加载后展示在 container 中
     */
    public interface Platform {
        void load(Activity activity, ViewGroup container, AdPosition position, OnAuSplashAdListener listener);
    }

    public SplashAdLoader(AdPositionMeta meta) {
        super(meta);
    }

    /**
     * Three outcomes: missing metadata or a metadata list without positions fails at once with a
     * message, and otherwise the first position is requested.
     */
    public void load(Activity activity, ViewGroup container, OnAuSplashAdListener listener) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        if (meta == null) {//未找到广告位配置
            listener.onSplashLoadFailed("Can not load ad,please check the posId is correct");
        } else if (findPlatform()) {
            loadAd(position);
        } else {
            listener.onSplashLoadFailed("Not found the target ad platform");
        }
    }

    @Override
    public void loadAd(AdPosition position) {
        Platform platform;
        switch (position.platformName) {
            case "1":
                platform = new GdtSplashLoader();
                break;
            case "3":
                platform = new MtgSplashLoader();
                break;
            case "5":
                platform = new TtSplashLoader();
                break;
            default:
                // An unsupported code fails without reporting a request or trying the next
                // position.
                listener.onSplashLoadFailed(AdErrorFactory.platformNotFound(position.platformName));
                return;
        }
        // The request is reported before the platform call, so each attempt counts even if the
        // platform fails synchronously.
        AdEventReporter.reportRequest(position, "2");
        // The adapter, not the caller's listener, receives platform callbacks, so failures can be
        // counted and retried here.
        platform.load(activity, container, position, new AuSplashAdAdapter(this, position));
    }

    public static String getTag() {
        return TAG;
    }

    public static OnAuSplashAdListener getAdListener(SplashAdLoader loader) {
        return loader.listener;
    }

    // 每次失败：记一次尝试，也记一次重试
    public static void nextAttempt(SplashAdLoader loader) {
        loader.failCount++;
        loader.retryCount++;
    }

    public static int getAttemptCount(SplashAdLoader loader) {
        return loader.failCount;
    }

    public static int getMaxAttempts(SplashAdLoader loader) {
        // Equals the number of positions, set in the BaseAdLoader constructor; e.g. 3 positions
        // give 3.
        return loader.maxFailCount;
    }

    public static int getRetryCount(SplashAdLoader loader) {
        return loader.retryCount;
    }

    public static int getMaxRetryCount(SplashAdLoader loader) {
        return loader.maxRetryCount;
    }

    // 展示成功或最终失败后两个计数都重新开始
    public static void setAttemptCount(SplashAdLoader loader, int count) {
        // Both counters get the same value, so after a reset they advance together again.
        loader.failCount = count;
        loader.retryCount = count;
    }

    public static void resetAttemptCount(SplashAdLoader loader, int count) {
        setAttemptCount(loader, count);
    }

    public static void scheduleLoad(SplashAdLoader loader) {
        // Moves cyclically to the next position, e.g. from the third of 3 back to the first, and
        // requests it.
        loader.loadNext();
    }
}
