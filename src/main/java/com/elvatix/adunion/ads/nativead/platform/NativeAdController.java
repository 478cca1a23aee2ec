/*
 * Loads a GDT native template ad and forwards its events to AuNativeAdListener. load checks that
 * the GDT class is present, picks an ADSize (full width and auto height when no size is given),
 * and requests one ad with this object as listener. A loaded batch is cut down to its first view,
 * which is then rendered. The caller gets the view only on render success, while no-ad and render
 * failures become Native errors. The last view is kept so that the next batch destroys it.
 */
package com.elvatix.adunion.ads.nativead.platform;

import android.app.Activity;

import com.elvatix.adunion.ads.nativead.api.NativeAd;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.report.AdEventReporter;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.listener.AuNativeAdListener;
import com.elvatix.adunion.model.NativeAdSize;
import com.elvatix.library.util.ClassUtils;
import com.elvatix.library.util.ObjectUtils;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * GDT 原生模板广告（平台 "1"），本对象即 SDK 回调
 */
public class NativeAdController implements NativeAd, NativeExpressAD.NativeExpressADListener {
    private AuNativeAdListener listener;
    private AdPosition position;
    /**
     * The last view taken from a batch; it is destroyed when a later batch delivers a new one.
     */
    private NativeExpressADView adView;

    @Override
    public void load(Activity activity, AdPosition position, NativeAdSize size, AuNativeAdListener listener) {
        this.listener = listener;
        this.position = position;
        if (ClassUtils.isClassNotFound("com.qq.e.ads.nativ.NativeExpressAD")) {
            if (ObjectUtils.isNotNull(listener)) {
                listener.onNativeAdError(AdErrorFactory.createError("Native",
                        AdErrorFactory.classNotFoundMessage("com.qq.e.ads.nativ.NativeExpressAD")));
            }
            return;
        }
        // 宽高单位 dp；MATCH_PARENT(-1)、WRAP_CONTENT(-2) 即 GDT 的 FULL_WIDTH、AUTO_HEIGHT
        ADSize adSize = size == null ? new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT)
                : new ADSize(size.getWidth(), size.getHeight());
        // A new NativeExpressAD is created on each call; loadAD(1) asks for a single ad.
        new NativeExpressAD(activity, adSize, position.positionId, this).loadAD(1);
    }

    @Override
    public void onNoAD(AdError adError) {
        if (ObjectUtils.isNotNull(listener)) {
            // Keeps GDT's error code and message in the Native error.
            listener.onNativeAdError(AdErrorFactory.createError("Native", adError.getErrorCode(), adError.getErrorMsg()));
        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> views) {
        // A null or empty batch returns early, with no listener callback.
        if (views == null || views.isEmpty()) {
            return;
        }
        // 上一条广告不再使用
        if (adView != null) {
            adView.destroy();
        }
        // Only the first view is kept and rendered; the listener gets it from onRenderSuccess, not
        // here.
        adView = views.get(0);
        adView.render();
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
        if (ObjectUtils.isNotNull(listener)) {
            listener.onNativeAdError(AdErrorFactory.createError("Native", "render fail"));
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        if (ObjectUtils.isNotNull(listener)) {
            // Passes on the view given in the callback argument.
            listener.onNativeAdLoaded(view);
        }
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        if (ObjectUtils.isNotNull(listener)) {
            listener.onNativeAdExposure();
        }
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        if (ObjectUtils.isNotNull(listener)) {
            listener.onNativeAdClicked();
            AdEventReporter.reportClick(position, "4");
        }
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        if (ObjectUtils.isNotNull(listener)) {
            listener.onNativeAdClosed();
        }
    }
}
