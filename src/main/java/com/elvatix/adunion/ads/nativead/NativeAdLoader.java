/*
 * Loads a native ad for one configured position. load stores the size and a weak Activity
 * reference, wraps the app listener in a fresh dispatcher, and lets the base loader pick a
 * platform. loadAd builds the platform implementation through NativeAdFactory, reports the
 * request, and passes a NativeAdListenerAdapter. That adapter uses the static accessors to count
 * failures and call loadNext for the next position. Every error goes through the dispatcher, which
 * load creates, so load must run before loadAd.
 */
package com.elvatix.adunion.ads.nativead;

import android.app.Activity;
import android.util.Log;

import com.elvatix.adunion.ads.base.BaseAdLoader;
import com.elvatix.adunion.ads.nativead.api.NativeAd;
import com.elvatix.adunion.ads.nativead.platform.NativeAdCallbackDispatcher;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.core.report.AdEventReporter;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.listener.AuNativeAdListener;
import com.elvatix.adunion.model.NativeAdSize;

import java.lang.ref.WeakReference;

import unnamed.NativeAdListenerAdapter;

/**
 * 信息流广告加载器
 *
 */

public class NativeAdLoader extends BaseAdLoader {
    private static final String TAG = "c";
    private NativeAdCallbackDispatcher dispatcher;
    private NativeAdSize adSize;
    /**
     * Held weakly so that a pending load does not keep the Activity alive. loadAd reports an error
     * if the Activity has already been collected.
     */
    private WeakReference<Activity> activityRef;

    public NativeAdLoader(AdPositionMeta meta) {
        super(meta);
    }

    /**
     * Static accessors let NativeAdListenerAdapter reach the loader's state.
     */
    public static NativeAdCallbackDispatcher getDispatcher(NativeAdLoader loader) {
        return loader.dispatcher;
    }

    public static String getTag() {
        return TAG;
    }

    public static void addFailCount(NativeAdLoader loader) {
        loader.failCount++;
    }

    public static void setFailCount(NativeAdLoader loader, int count) {
        loader.failCount = count;
    }

    public static int getFailCount(NativeAdLoader loader) {
        return loader.failCount;
    }

    public static int getMaxFailCount(NativeAdLoader loader) {
        return loader.maxFailCount;
    }

    public static void loadNextPosition(NativeAdLoader loader) {
        loader.loadNext();
    }

    /**
     * 加载广告
     *
     * @param activity context
     * @param adSize   广告尺寸
     * @param listener AuNativeAdListener of ad event
     */
    public void load(Activity activity, NativeAdSize adSize, AuNativeAdListener listener) {
        this.adSize = adSize;
        this.activityRef = new WeakReference<Activity>(activity);
        //add listener
        dispatcher = new NativeAdCallbackDispatcher();
        dispatcher.setListener(listener);

        if (meta == null) {
            dispatcher.onNativeAdError("Can not load ad,please check the posId is correct");
        } else {
            // findPlatform and the position field come from BaseAdLoader, and loadAd receives
            // whatever position holds after the search.
            if (findPlatform()) {//ad platform found
                loadAd(position);
            } else {//ad platform not found
                dispatcher.onNativeAdError("Not found the target ad platform");
            }
        }
    }

    /**
     * load ad
     *
     */
    @Override
    public void loadAd(AdPosition position) {
        // Set first, so that every error raised below, including a missing implementation, is
        // dispatched with this position already attached.
        dispatcher.setPosition(position);
        //根据不同的渠道创建不同的 advendor 实体子类
        NativeAd api = NativeAdFactory.getInstance().createAd(position);
        Log.i(TAG, "load ad className =" + position + ", api =" + api);

        if (api == null) {
            dispatcher.onNativeAdError(AdErrorFactory.platformNotFound(position.platformName));
            return;
        }

        // Reported only after an implementation exists but before the Activity check. A collected
        // Activity therefore still counts as one request, followed by an error.
        AdEventReporter.reportRequest(position, "4");

        if (activityRef == null || activityRef.get() == null) {
            dispatcher.onNativeAdError("The parameter cannot be null");
            return;
        }

        // The adapter gets both this loader and the position, so that on failure its callbacks can
        // count the attempt and move on to the next position.
        api.load(activityRef.get(), position, adSize, new NativeAdListenerAdapter(this, position));
    }
}
