/*
 * Each callback calls getListener(controller) with no null check, so the controller must hold a
 * listener before any callback arrives. Load and show failures both become onVideoAdFailed with
 * the "Reward Video" tag, differing only in message. Close ignores its completion and reward
 * arguments and, after the closed callback, queues MintegralRewardVideoReloadTask, which reads
 * this listener's controller and position.
 */
package unnamed;

import com.elvatix.adunion.ads.rewardvideo.platform.MintegralRewardVideoAdController;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.library.util.ThreadUtils;
import com.mintegral.msdk.out.RewardVideoListener;
import com.elvatix.adunion.core.model.AdPosition;

/**
 * Forwards Mintegral reward video callbacks to the controller's listener; onLoadSuccess is
 * ignored, so loaded waits for onVideoLoadSuccess.
 */
public class MintegralRewardVideoListener implements RewardVideoListener {

    /**
     * Read by MintegralRewardVideoReloadTask to find the handler that loads again.
     */
    final MintegralRewardVideoAdController controller;
    /**
     * Used only by the reload task, for its "5" request report.
     */
    final AdPosition position;

    public MintegralRewardVideoListener(MintegralRewardVideoAdController controller, AdPosition position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public void onLoadSuccess(String placementId, String unitId) {
    }

    @Override
    public void onVideoLoadSuccess(String placementId, String unitId) {
        MintegralRewardVideoAdController.getListener(controller).onVideoAdLoaded();
    }

    @Override
    public void onVideoLoadFail(String message) {
        MintegralRewardVideoAdController.getListener(controller).onVideoAdFailed(AdErrorFactory.createError("Reward Video", message));
    }

    @Override
    public void onAdShow() {
        MintegralRewardVideoAdController.getListener(controller).onVideoAdShow();
    }

    @Override
    public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
        MintegralRewardVideoAdController.getListener(controller).onVideoAdClosed();
        // Runs on ThreadUtils after the closed callback; with no handler the task skips both the
        // load and the report.
        ThreadUtils.execute(new MintegralRewardVideoReloadTask(this));
    }

    @Override
    public void onShowFail(String message) {
        MintegralRewardVideoAdController.getListener(controller).onVideoAdFailed(AdErrorFactory.createError("Reward Video", message));
    }

    @Override
    public void onVideoAdClicked(String placementId, String unitId) {
        MintegralRewardVideoAdController.getListener(controller).onVideoAdClicked();
    }

    @Override
    public void onVideoComplete(String placementId, String unitId) {
        // Sent on its own; onAdClose's isCompleteView flag is never read, so completion reaches
        // the app only through this callback.
        MintegralRewardVideoAdController.getListener(controller).onVideoAdComplete();
    }

    @Override
    public void onEndcardShow(String placementId, String unitId) {

    }
}
