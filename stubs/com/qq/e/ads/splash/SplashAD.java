// Stand-in for the GDT (Tencent) ad SDK: the splash; its ad shows in the given container and ends at once, as a zero-length one would.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    /** How long a loaded splash stays valid. */
    private static final long VALID_MILLIS = 30 * 60 * 1000L;
    private final Context context;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /** Loaded, then shown in container (present, exposure), then its countdown ends (tick 0) and it is dismissed, each posted in turn. */
    public void fetchAndShowIn(ViewGroup container) {
        GDTADManager.post(() -> {
            AdError error = GDTADManager.loadError(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            listener.onADLoaded(System.currentTimeMillis() + VALID_MILLIS);
            GDTADManager.post(() -> {
                container.addView(GDTADManager.dress(new FrameLayout(context), () -> listener.onADClicked(), null, null),
                        new FrameLayout.LayoutParams(-1, -1));
                listener.onADPresent();
                listener.onADExposure();
            });
            GDTADManager.post(() -> listener.onADTick(0));
            GDTADManager.post(listener::onADDismissed);
        });
    }
}
