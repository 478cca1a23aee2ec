/*
 * Playback callbacks of a loaded TT reward video, forwarded to the loader's adListener. A close
 * also queues a reload through ThreadUtils, and a skip is reported as a close with no reload.
 * Video errors and reward verification are ignored.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.elvatix.library.util.ThreadUtils;

class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    final RewardVideoLoadListener loadListener;

    RewardInteractionListener(RewardVideoLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdShow() {
        loadListener.loader.adListener.onVideoAdShow();
    }

    @Override
    public void onAdVideoBarClick() {
        loadListener.loader.adListener.onVideoAdClicked();
    }

    @Override
    public void onAdClose() {
        loadListener.loader.adListener.onVideoAdClosed();
        // The app hears of the close first; the reload then runs off this callback through
        // ThreadUtils.
        ThreadUtils.execute(new RewardCloseRunnable(this));
    }

    @Override
    public void onVideoComplete() {
        loadListener.loader.adListener.onVideoAdComplete();
    }

    @Override
    public void onVideoError() {
        // ignore
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        // ignore
    }

    @Override
    public void onSkippedVideo() {
        // A skip reaches the app as a close, but unlike onAdClose it queues no reload.
        loadListener.loader.adListener.onVideoAdClosed();
    }
}
