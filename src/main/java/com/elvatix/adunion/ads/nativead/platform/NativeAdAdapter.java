/*
 * Loads a Mintegral native template ad and forwards its events to AuNativeAdListener. load first
 * checks by name that the Mintegral class is present and reports a Native error if it is not. It
 * then releases any earlier handler, builds a new one, applies an optional size converted to
 * pixels, and registers this object as the SDK listener. Each SDK callback is passed on only when
 * a listener was given. A load success hands over the handler's view group, and a click also
 * reports with ad type "4".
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
import com.elvatix.library.util.DensityUtils;
import com.elvatix.library.util.ObjectUtils;
import com.mintegral.msdk.out.MTGNativeAdvancedHandler;
import com.mintegral.msdk.out.NativeAdvancedAdListener;

/**
 * Mintegral 原生模板广告（平台 "3"），本对象即 SDK 回调
 */
public class NativeAdAdapter implements NativeAd, NativeAdvancedAdListener {
    private AuNativeAdListener listener;
    private AdPosition position;
    private MTGNativeAdvancedHandler handler;

    @Override
    public void load(Activity activity, AdPosition position, NativeAdSize size, AuNativeAdListener listener) {
        this.listener = listener;
        this.position = position;
        // Checked by class name, so a missing SDK gives an error callback instead of a
        // class-loading failure when the handler is created.
        if (ClassUtils.isClassNotFound("com.mintegral.msdk.out.MTGNativeAdvancedHandler")) {
            if (ObjectUtils.isNotNull(listener)) {
                listener.onNativeAdError(AdErrorFactory.createError("Native",
                        AdErrorFactory.classNotFoundMessage("com.mintegral.msdk.out.MTGNativeAdvancedHandler")));
            }
            return;
        }
        // When this object is reused for a second load, the old handler is released before it is
        // replaced.
        if (handler != null) {
            handler.release();
        }
        handler = new MTGNativeAdvancedHandler(activity, position.placementId, position.positionId);
        // SDK 要像素；MATCH_PARENT、WRAP_CONTENT 原样传
        if (size != null) {
            handler.setNativeViewSize(toPx(activity, size.getWidth()), toPx(activity, size.getHeight()));
        }
        handler.setAdListener(this);
        handler.load();
    }

    /**
     * Only positive sizes are converted; 0 and negative layout constants pass through unchanged,
     * so a width of 320 becomes pixels but -1 stays -1.
     */
    private static int toPx(Activity activity, int dp) {
        return dp > 0 ? DensityUtils.dip2px(activity, dp) : dp;
    }

    @Override
    public void onLoadFailed(String msg) {
        if (ObjectUtils.isNotNull(listener)) {
            listener.onNativeAdError(AdErrorFactory.createError("Native", msg));
        }
    }

    @Override
    public void onLoadSuccessed() {
        if (ObjectUtils.isNotNull(listener)) {
            // The view group is read from the current handler when the load succeeds.
            listener.onNativeAdLoaded(handler.getAdViewGroup());
        }
    }

    @Override
    public void onLogImpression() {
        if (ObjectUtils.isNotNull(listener)) {
            listener.onNativeAdExposure();
        }
    }

    @Override
    public void onClick() {
        if (ObjectUtils.isNotNull(listener)) {
            listener.onNativeAdClicked();
            AdEventReporter.reportClick(position, "4");
        }
    }

    @Override
    public void onClose() {
        if (ObjectUtils.isNotNull(listener)) {
            listener.onNativeAdClosed();
        }
    }
}
