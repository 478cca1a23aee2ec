// Stand-in for the Mintegral ad SDK: the banner, itself the ad's view once loaded; its impression comes from the OMID tree walker.
package com.mintegral.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

import com.iab.omid.library.mintegral.publisher.b;
import com.mintegral.msdk.MIntegralSDK;

public class MTGBannerView extends FrameLayout {
    private String unitId;
    private boolean allowClose;
    private BannerAdListener listener;
    private boolean dressed;
    private b session;

    public MTGBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        this.unitId = unitId;
    }

    public void setAllowShowCloseBtn(boolean allow) {
        allowClose = allow;
    }

    /** Seconds between automatic reloads; this stand-in never reloads by itself. */
    public void setRefreshTime(int seconds) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        MIntegralSDK.post(() -> {
            String error = MIntegralSDK.loadError(unitId);
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onLoadFailed(error);
                return;
            }
            if (!dressed) {
                dressed = true;
                MIntegralSDK.dress(this, () -> {
                    if (listener != null) {
                        listener.onClick();
                    }
                }, !allowClose ? null : () -> {
                    if (listener != null) {
                        listener.onCloseBanner();
                    }
                });
            }
            if (session != null) {
                session.finish();
            }
            session = new b(this, () -> listener.onLogImpression());
            listener.onLoadSuccessed();
        });
    }

    /** The view stops being an ad; its measurement session ends. */
    public void release() {
        listener = null;
        if (session != null) {
            session.finish();
            session = null;
        }
    }
}
