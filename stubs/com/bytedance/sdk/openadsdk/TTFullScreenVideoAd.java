// Stand-in for the Pangle (TouTiao) ad SDK: a loaded full-screen video, zero-length, covering the activity while it plays.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.widget.FrameLayout;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays once: shown, then the video ends (complete), then closed, each posted in turn. */
    public void showFullScreenVideoAd(Activity activity) {
        TTAdSdk.post(() -> play(activity));
    }

    private void play(Activity activity) {
        if (shown || listener == null) {
            return;
        }
        shown = true;
        FrameLayout view = TTAdSdk.adView(activity, 0, 0, listener::onAdVideoBarClick, null, null);
        TTAdSdk.cover(activity, view);
        listener.onAdShow();
        TTAdSdk.post(listener::onVideoComplete);
        TTAdSdk.post(() -> {
            TTAdSdk.uncover(view);
            listener.onAdClose();
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
