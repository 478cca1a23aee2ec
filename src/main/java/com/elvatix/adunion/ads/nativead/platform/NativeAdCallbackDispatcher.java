/*
 * Forwards native ad events from platform code to the app's AuNativeAdListener. Each callback logs
 * under the au-native tag and posts a notifier to the main thread through ThreadUtils. The
 * notifiers get this dispatcher and reach the listener through the static getListener.
 */
package com.elvatix.adunion.ads.nativead.platform;

import android.view.View;

import com.elvatix.adunion.ads.base.BaseAdCallbackDispatcher;
import com.elvatix.adunion.listener.AuNativeAdListener;
import com.elvatix.library.util.LogUtils;
import com.elvatix.library.util.ThreadUtils;

import unnamed.NativeAdClickedNotifier;
import unnamed.NativeAdClosedNotifier;
import unnamed.NativeAdErrorNotifier;
import unnamed.NativeAdExposureNotifier;
import unnamed.NativeAdLoadedNotifier;

/**
 * 信息流广告回调分发，把各个回调转给外部监听器
 *
 */

public class NativeAdCallbackDispatcher extends BaseAdCallbackDispatcher implements AuNativeAdListener {
    /**
     * Null until setListener runs. NativeAdLoader sets it right after creating the dispatcher.
     */
    private AuNativeAdListener listener;

    public void setListener(AuNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Lets the main-thread notifiers reach the listener.
     */
    public static AuNativeAdListener getListener(NativeAdCallbackDispatcher dispatcher) {
        return dispatcher.listener;
    }

    @Override
    public void onNativeAdLoaded(View view) {
        LogUtils.debug("au-native", "native ad loaded");
        // The loaded view travels inside the notifier, so the app receives it on the main thread.
        ThreadUtils.runOnMainThread(new NativeAdLoadedNotifier(this, view));
    }

    @Override
    public void onNativeAdError(String reason) {
        LogUtils.debug("au-native", reason);
        ThreadUtils.runOnMainThread(new NativeAdErrorNotifier(this, reason));
    }

    @Override
    public void onNativeAdExposure() {
        LogUtils.debug("au-native", "native ad exposure");
        ThreadUtils.runOnMainThread(new NativeAdExposureNotifier(this));
    }

    @Override
    public void onNativeAdClicked() {
        LogUtils.debug("au-native", "native ad click");
        ThreadUtils.runOnMainThread(new NativeAdClickedNotifier(this));
    }

    @Override
    public void onNativeAdClosed() {
        LogUtils.debug("au-native", "native ad close");
        ThreadUtils.runOnMainThread(new NativeAdClosedNotifier(this));
    }
}
