// Stand-in for the Pangle (TouTiao) ad SDK: a loaded reward video, zero-length, covering the activity while it plays.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.widget.FrameLayout;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;
    private boolean shown;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays once: shown, then the video ends (complete, reward verified), then closed, each posted in turn. */
    public void showRewardVideoAd(Activity activity) {
        TTAdSdk.post(() -> play(activity));
    }

    private void play(Activity activity) {
        if (listener == null) {
            return;
        }
        if (shown) {
            listener.onVideoError();
            return;
        }
        shown = true;
        FrameLayout view = TTAdSdk.adView(activity, 0, 0, listener::onAdVideoBarClick, null, null);
        TTAdSdk.cover(activity, view);
        listener.onAdShow();
        TTAdSdk.post(() -> {
            listener.onVideoComplete();
            listener.onRewardVerify(true, 0, "");
        });
        TTAdSdk.post(() -> {
            TTAdSdk.uncover(view);
            listener.onAdClose();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
