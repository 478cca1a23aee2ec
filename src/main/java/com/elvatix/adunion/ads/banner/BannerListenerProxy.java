/*
 * Forwards each of the four banner callbacks to the wrapped listener only when it is non-null. A
 * caller can therefore pass null, and the callbacks are then dropped.
 */
package com.elvatix.adunion.ads.banner;

import android.view.View;

import com.elvatix.adunion.listener.OnAuBannerAdListener;
import com.elvatix.library.util.ObjectUtils;

/**
 * 转发给调用方的 listener，调用方可以不设 listener
 */
public class BannerListenerProxy implements OnAuBannerAdListener {
    private final OnAuBannerAdListener listener;

    /**
     * A null listener is accepted here; each callback checks for it.
     */
    public BannerListenerProxy(OnAuBannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBannerLoaded(View view) {
        if (ObjectUtils.isNotNull(listener)) {
            listener.onBannerLoaded(view);
        }
    }

    @Override
    public void onBannerFailed(String msg) {
        if (ObjectUtils.isNotNull(listener)) {
            listener.onBannerFailed(msg);
        }
    }

    @Override
    public void onBannerClicked() {
        if (ObjectUtils.isNotNull(listener)) {
            listener.onBannerClicked();
        }
    }

    @Override
    public void onBannerClosed() {
        if (ObjectUtils.isNotNull(listener)) {
            listener.onBannerClosed();
        }
    }
}
