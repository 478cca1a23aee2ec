/*
 * Callbacks for a native ad: load with its view, error message, exposure, click and close.
 */
package com.elvatix.adunion.listener;

import android.view.View;

public interface AuNativeAdListener {
    void onNativeAdLoaded(View nativeView);

    void onNativeAdError(String errorMessage);

    void onNativeAdExposure();

    void onNativeAdClicked();

    void onNativeAdClosed();
}
