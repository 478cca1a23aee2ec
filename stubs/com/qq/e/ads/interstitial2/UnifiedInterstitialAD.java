// Stand-in for the GDT (Tencent) ad SDK: the interstitial; its ad is a zero-length video that covers the activity while it plays.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    /** GDT's pattern type of a video ad. */
    public static final int VIDEO_PATTERN = 2;
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private FrameLayout shown;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        GDTADManager.post(() -> {
            // Here only a missing init or an empty posId fails a load; the GDT SDK can also answer
            // with no ad.
            AdError error = GDTADManager.loadError(posId);
            loaded = error == null;
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            listener.onADReceive();
        });
        GDTADManager.post(() -> {
            if (loaded) {
                listener.onVideoCached();
            }
        });
    }

    /**
     * Fixed to the video pattern in this stub, unlike the GDT SDK, which reports the received ad's
     * own type.
     */
    public int getAdPatternType() {
        return VIDEO_PATTERN;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /** Plays the loaded ad: opened and exposure, the video's start and end, then closed, each posted in turn. */
    public void show() {
        GDTADManager.post(() -> {
            if (!loaded || shown != null) {
                listener.onNoAD(new AdError(4014, "no loaded ad to show"));
                return;
            }
            loaded = false;
            shown = GDTADManager.dress(new FrameLayout(activity), listener::onADClicked, null, null);
            GDTADManager.cover(activity, shown);
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
            GDTADManager.post(() -> {
                if (mediaListener != null) {
                    mediaListener.onVideoComplete();
                }
            });
            GDTADManager.post(this::close);
        });
    }

    public void close() {
        if (shown != null) {
            GDTADManager.uncover(shown);
            shown = null;
            listener.onADClosed();
        }
    }

    public void destroy() {
        loaded = false;
        if (shown != null) {
            GDTADManager.uncover(shown);
            shown = null;
        }
    }
}
