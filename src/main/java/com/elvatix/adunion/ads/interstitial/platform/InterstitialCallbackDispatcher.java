/*
 * Adapts the caller's OnAuInterstitialAdListener so that each event is logged under
 * "au-interstitial" and then delivered on the main thread. Each callback wraps this dispatcher,
 * plus the error text for failures, in a notifier Runnable. The notifier reads the wrapped
 * listener, the reportClick flag and the position through the static getters. The position is set
 * through the inherited setPosition.
 */
package com.elvatix.adunion.ads.interstitial.platform;

import com.elvatix.adunion.ads.base.BaseAdCallbackDispatcher;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;
import com.elvatix.library.util.LogUtils;
import com.elvatix.library.util.ThreadUtils;

import unnamed.InterstitialClickedNotifier;
import unnamed.InterstitialClosedNotifier;
import unnamed.InterstitialLoadFailedNotifier;
import unnamed.InterstitialLoadedNotifier;

/**
 * 插屏广告回调分发：每个回调都 post 到主线程再交给外部监听器
 */
public class InterstitialCallbackDispatcher extends BaseAdCallbackDispatcher implements OnAuInterstitialAdListener {
    private final OnAuInterstitialAdListener listener;
    // 点击时是否上报点击
    private final boolean reportClick;

    public InterstitialCallbackDispatcher(OnAuInterstitialAdListener listener, boolean reportClick) {
        this.listener = listener;
        this.reportClick = reportClick;
    }

    public static OnAuInterstitialAdListener getListener(InterstitialCallbackDispatcher dispatcher) {
        return dispatcher.listener;
    }

    public static boolean isReportClick(InterstitialCallbackDispatcher dispatcher) {
        return dispatcher.reportClick;
    }

    /**
     * position is inherited from BaseAdCallbackDispatcher; InterstitialLoader sets it before each
     * platform load.
     */
    public static AdPosition getPosition(InterstitialCallbackDispatcher dispatcher) {
        return dispatcher.position;
    }

    @Override
    public void onInterstitialLoaded() {
        LogUtils.debug("au-interstitial", "interstitial loaded");
        // Logging happens on the calling thread; only the delivery is posted.
        ThreadUtils.runOnMainThread(new InterstitialLoadedNotifier(this));
    }

    @Override
    public void onInterstitialLoadFailed(String error) {
        LogUtils.debug("au-interstitial", error);
        ThreadUtils.runOnMainThread(new InterstitialLoadFailedNotifier(this, error));
    }

    @Override
    public void onInterstitialClicked() {
        LogUtils.debug("au-interstitial", "interstitial clicked");
        ThreadUtils.runOnMainThread(new InterstitialClickedNotifier(this));
    }

    @Override
    public void onInterstitialClosed() {
        LogUtils.debug("au-interstitial", "interstitial closed");
        ThreadUtils.runOnMainThread(new InterstitialClosedNotifier(this));
    }
}
