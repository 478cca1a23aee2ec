// Stand-in for the GDT (Tencent) ad SDK: the banner, itself the ad's view once loaded.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean loaded;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        GDTADManager.post(() -> {
            AdError error = GDTADManager.loadError(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            if (!loaded) {
                loaded = true;
                // A click opens the advertised app: clicked, then left the application.
                GDTADManager.dress(this, () -> {
                    listener.onADClicked();
                    listener.onADLeftApplication();
                }, () -> listener.onADClosed(), () -> listener.onADExposure());
            }
            listener.onADReceive();
        });
    }

    /** Seconds between automatic reloads; 0 turns them off, and this stand-in never reloads by itself. */
    public void setRefresh(int seconds) {
    }

    /** The view stops being an ad: no more clicks, no close box. */
    public void destroy() {
        setOnClickListener(null);
        removeAllViews();
    }
}
