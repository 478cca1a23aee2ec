/*
 * Loads and shows a reward video for one configured position. load keeps a weak Activity
 * reference, wraps the app listener in a fresh RewardVideoCallbackDispatcher, and lets the base
 * loader pick a platform. loadAd builds the implementation through RewardVideoAdFactory, reports
 * the request, and passes an AuRewardVideoAdAdapter that updates the counters and the ready flag
 * through the static methods. show uses the implementation and position kept by the last loadAd.
 * isReady reports the flag that the adapter sets on success and clears on close.
 */
package com.elvatix.adunion.ads.rewardvideo;

import android.app.Activity;

import com.elvatix.adunion.ad.video.platform.RewardVideoCallbackDispatcher;
import com.elvatix.adunion.ads.base.BaseAdLoader;
import com.elvatix.adunion.ads.rewardvideo.api.RewardVideoAd;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.core.report.AdEventReporter;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.listener.OnAuRewardVideoAdListener;

import java.lang.ref.WeakReference;

import unnamed.AuRewardVideoAdAdapter;

/**
 * 激励视频广告加载器
 *
 */

public class RewardVideoAdLoader extends BaseAdLoader {
    private static final String TAG = "c";
    private RewardVideoCallbackDispatcher listenerDispatcher;
    private WeakReference<Activity> activityRef;
    /**
     * Kept so that show passes the same position the implementation was loaded for.
     */
    private AdPosition adPosition;
    /**
     * Replaced on every loadAd and null before the first one. show reports not ready while it is
     * null.
     */
    protected RewardVideoAd adAdapter;
    // 已加载且未关闭
    private boolean ready;

    public RewardVideoAdLoader(AdPositionMeta meta) {
        super(meta);
    }

    /**
     * Static accessors let AuRewardVideoAdAdapter reach the loader's state. failCount is the
     * attempt count that is logged, retryCount the one that decides when the app hears a failure.
     */
    public static String getTag() {
        return TAG;
    }

    public static RewardVideoCallbackDispatcher getAdListener(RewardVideoAdLoader loader) {
        return loader.listenerDispatcher;
    }

    /**
     * 加载成功：广告可展示，重试重新计数
     */
    public static void onLoadSuccess(RewardVideoAdLoader loader) {
        // For example, after two failed tries retryCount is 2. A success sets it back to 0, so the
        // next failure counts from one again.
        loader.ready = true;
        loader.retryCount = 0;
    }

    /**
     * 关闭后广告已用掉，直到平台加载好下一个
     */
    public static void onClosed(RewardVideoAdLoader loader) {
        loader.ready = false;
    }

    public static void incrementRetryCount(RewardVideoAdLoader loader) {
        loader.retryCount++;
    }

    public static void nextAttempt(RewardVideoAdLoader loader) {
        loader.failCount++;
    }

    public static int getAttemptCount(RewardVideoAdLoader loader) {
        return loader.failCount;
    }

    public static int getMaxAttempts(RewardVideoAdLoader loader) {
        return loader.maxFailCount;
    }

    public static int getRetryCount(RewardVideoAdLoader loader) {
        return loader.retryCount;
    }

    public static int getMaxRetryCount(RewardVideoAdLoader loader) {
        return loader.maxRetryCount;
    }

    public static void setAttemptCount(RewardVideoAdLoader loader, int count) {
        loader.failCount = count;
    }

    /**
     * After the app has heard the failure both counts start again, so a later load gets every position.
     */
    public static void resetAttemptCount(RewardVideoAdLoader loader, int count) {
        loader.failCount = count;
        loader.retryCount = count;
    }

    public static void scheduleLoad(RewardVideoAdLoader loader) {
        loader.loadNext();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * 加载广告
     *
     * @param activity 当前activity
     * @param listener 广告监听器
     */
    public void load(Activity activity, final OnAuRewardVideoAdListener listener) {
        activityRef = new WeakReference<Activity>(activity);
        // A new dispatcher on every load, so events go to the listener passed in this call.
        this.listenerDispatcher = new RewardVideoCallbackDispatcher();
        listenerDispatcher.setListener(listener);

        if (meta == null) {//未找到广告位&广告策略配置
            listenerDispatcher.onVideoAdFailed("Can not load ad,please check the posId is correct");
        } else {
            // findPlatform and the position field come from BaseAdLoader, and loadAd gets the
            // position chosen there.
            if (findPlatform()) {//查找广告平台，广告平台已找到
                loadAd(position);
            } else {//广告平台未找到
                listenerDispatcher.onVideoAdFailed("Not found the target ad platform");
            }
        }
    }

    /**
     * 广告平台已选出，开始加载广告
     */
    @Override
    public void loadAd(AdPosition position) {
        listenerDispatcher.setPosition(position);
        adPosition = position;
        // Assigned before the null check, so a failed creation also clears any earlier
        // implementation, and show then reports not ready.
        adAdapter = RewardVideoAdFactory.getInstance().createAd(position);

        if (adAdapter == null) {
            listenerDispatcher.onVideoAdFailed(AdErrorFactory.platformNotFound(position.platformName));
            return;
        }

        // Reported before the Activity check, so a collected Activity still counts as one request,
        // followed by a failure.
        AdEventReporter.reportRequest(position, "5");

        if (activityRef == null || activityRef.get() == null) {
            listenerDispatcher.onVideoAdFailed("The parameter cannot be null");
            return;
        }

        // The adapter gets this loader and the position, so its callbacks can set the ready flag
        // and move to the next position.
        adAdapter.load(activityRef.get(), position, new AuRewardVideoAdAdapter(this, position));
    }

    /**
     * 展示广告
     *
     * @param activity 当前activity
     */
    public void show(Activity activity) {
        // show checks only adAdapter, not the ready flag, so callers can ask isReady first.
        if (adAdapter != null) {
            adAdapter.show(activity, adPosition);
        } else {
            listenerDispatcher.onVideoAdFailed("AD not ready now!");
        }
    }

}
