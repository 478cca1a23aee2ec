/*
 * Loads and shows one interstitial for an aggregated slot, trying one platform slot at a time.
 * load wraps the caller's listener in a dispatcher, rejects a missing slot config, and passes the
 * chosen position to loadAd. loadAd picks a Platform by platformName, reports the request, and
 * starts the platform load with a new InterstitialRetryListener. The static accessors let that
 * listener and other helpers set ready, read the dispatcher and change the retry and fail counters
 * held in BaseAdLoader. show works only after onLoadSuccess has set ready, and only until onClosed
 * clears it.
 */
package com.elvatix.adunion.ads.interstitial;

import android.app.Activity;

import com.elvatix.adunion.ads.base.BaseAdLoader;
import com.elvatix.adunion.ads.interstitial.platform.GdtInterstitial;
import com.elvatix.adunion.ads.interstitial.platform.InterstitialCallbackDispatcher;
import com.elvatix.adunion.ads.interstitial.platform.MintegralInterstitial;
import com.elvatix.adunion.ads.interstitial.platform.TouTiaoInterstitial;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.core.report.AdEventReporter;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;

import unnamed.InterstitialRetryListener;

/**
 * 插屏广告加载器：按广告位的平台选实现，失败时由 InterstitialRetryListener 换下一个广告位
 */
public class InterstitialLoader extends BaseAdLoader {
    private static final String TAG = "au-interstitial";
    /**
     * Wraps the caller's listener and is replaced on every load call; every failure raised in this
     * class goes through it.
     */
    private InterstitialCallbackDispatcher dispatcher;
    private Activity activity;
    private Platform platform;
    // 有加载好、还没展示的广告
    private boolean ready;

    /**
     * 各平台插屏实现
     */
    public interface Platform {
        void load(Activity activity, AdPosition position, OnAuInterstitialAdListener listener);

        void show();
    }

    public InterstitialLoader(AdPositionMeta meta) {
        super(meta);
    }

    /**
     * Stores the activity that loadAd later passes to each platform load.
     */
    public void load(Activity activity, OnAuInterstitialAdListener listener) {
        this.activity = activity;
        // The second argument becomes the dispatcher's reportClick flag.
        dispatcher = new InterstitialCallbackDispatcher(listener, true);
        if (meta == null) {//未找到广告位配置
            dispatcher.onInterstitialLoadFailed("Can not load ad,please check the posId is correct");
        } else if (findPlatform()) {
            // position is the inherited field, used here only after findPlatform returned true.
            loadAd(position);
        } else {
            dispatcher.onInterstitialLoadFailed("Not found the target ad platform");
        }
    }

    @Override
    public void loadAd(AdPosition position) {
        // Set before the switch, so even the unknown-platform failure below is delivered with this
        // position attached.
        dispatcher.setPosition(position);
        // "1" maps to GdtInterstitial, "3" to MintegralInterstitial and "5" to
        // TouTiaoInterstitial; any other code, "4" included, clears platform and fails without a
        // request report.
        switch (position.platformName) {
            case "1":
                platform = new GdtInterstitial();
                break;
            case "3":
                platform = new MintegralInterstitial();
                break;
            case "5":
                platform = new TouTiaoInterstitial();
                break;
            default:
                platform = null;
                dispatcher.onInterstitialLoadFailed(AdErrorFactory.platformNotFound(position.platformName));
                return;
        }
        // Ad type "3" marks the event as an interstitial.
        AdEventReporter.reportRequest(position, "3");
        // The platform reports to a new InterstitialRetryListener bound to this loader and
        // position, not to the dispatcher directly.
        platform.load(activity, position, new InterstitialRetryListener(this, position));
    }

    /**
     * ready is false before the first successful load and after each close; a show at those times
     * reaches the caller as a load failure.
     */
    public void show() {
        if (ready) {
            platform.show();
        } else {
            dispatcher.onInterstitialLoadFailed("AD not ready now!");
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Returns the dispatcher, not the caller's raw listener, so events still go through its
     * main-thread posting.
     */
    public static OnAuInterstitialAdListener getListener(InterstitialLoader loader) {
        return loader.dispatcher;
    }

    // 加载成功：可展示，新一轮失败从 0 计
    public static void onLoadSuccess(InterstitialLoader loader) {
        loader.ready = true;
        loader.retryCount = 0;
    }

    /**
     * Counts one failed attempt; onLoadSuccess resets this counter to 0.
     */
    public static void markLoadFailed(InterstitialLoader loader) {
        loader.retryCount++;
    }

    // 关闭后广告已用掉，平台会加载下一个
    public static void onClosed(InterstitialLoader loader) {
        loader.ready = false;
    }

    public static void retry(InterstitialLoader loader) {
        loader.loadNext();
    }

    /**
     * failCount, maxFailCount, retryCount and maxRetryCount live in BaseAdLoader; these static
     * accessors expose them to helpers outside this class.
     */
    public static void incrementFailCount(InterstitialLoader loader) {
        loader.failCount++;
    }

    public static void setFailCount(InterstitialLoader loader, int count) {
        loader.failCount = count;
    }

    public static int getFailCount(InterstitialLoader loader) {
        return loader.failCount;
    }

    public static int getMaxFailCount(InterstitialLoader loader) {
        return loader.maxFailCount;
    }

    public static int getRetryCount(InterstitialLoader loader) {
        return loader.retryCount;
    }

    public static void setRetryCount(InterstitialLoader loader, int count) {
        loader.retryCount = count;
    }

    public static int getMaxRetries(InterstitialLoader loader) {
        return loader.maxRetryCount;
    }
}
