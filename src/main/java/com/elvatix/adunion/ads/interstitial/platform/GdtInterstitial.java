/*
 * Wraps the GDT UnifiedInterstitialAD behind the Platform interface. load stores the activity,
 * position and listener, then reload builds a new ad object bound to a GdtInterstitialListener and
 * starts loading. That listener reaches back through the public listener field and the static
 * getters for loaded, the ad and the position. show does nothing until loaded is true. As the
 * media listener, only video start has an effect: it reports an exposure.
 */
package com.elvatix.adunion.ads.interstitial.platform;

import android.app.Activity;

import com.elvatix.adunion.ads.interstitial.InterstitialLoader;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.report.AdEventReporter;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;
import com.elvatix.library.util.LogUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.GdtInterstitialListener;

/**
 * 广点通插屏（平台 "1"），SDK 回调经 GdtInterstitialListener；视频类插屏时本对象是媒体监听
 */
public class GdtInterstitial implements InterstitialLoader.Platform, UnifiedInterstitialMediaListener {
    public OnAuInterstitialAdListener listener;
    // 有加载好的广告
    private final AtomicBoolean loaded = new AtomicBoolean(false);
    private UnifiedInterstitialAD interstitialAD;
    private Activity activity;
    private AdPosition position;

    public static AtomicBoolean getLoaded(GdtInterstitial interstitial) {
        return interstitial.loaded;
    }

    public static UnifiedInterstitialAD getAd(GdtInterstitial interstitial) {
        return interstitial.interstitialAD;
    }

    public static AdPosition getPosition(GdtInterstitial interstitial) {
        return interstitial.position;
    }

    @Override
    public void load(Activity activity, AdPosition position, OnAuInterstitialAdListener listener) {
        this.activity = activity;
        this.position = position;
        this.listener = listener;
        reload();
    }

    /**
     * 新建一个插屏并加载；关闭后 GdtInterstitialCloseTask 也调用它
     */
    public void reload() {
        // Each call replaces interstitialAD, so show always targets the latest request; load must
        // already have stored the activity and position.
        interstitialAD = new UnifiedInterstitialAD(activity, position.positionId, new GdtInterstitialListener(this));
        interstitialAD.loadAD();
    }

    @Override
    public void show() {
        // Without a loaded ad the call returns with no callback to the listener.
        if (loaded.get()) {
            interstitialAD.show();
        }
    }

    @Override
    public void onVideoStart() {
        // Exposure is counted at video start, with ad type "3".
        AdEventReporter.reportExposure(position, "3");
    }

    @Override
    public void onVideoComplete() {
        LogUtils.debug("GdtInterstitial", "onVideoComplete");
    }

    @Override
    public void onVideoError(AdError adError) {
        // Video errors and video completion are only logged; nothing is forwarded to the listener.
        LogUtils.debug("GdtInterstitial", "onVideoError " + adError.getErrorMsg());
    }
}
