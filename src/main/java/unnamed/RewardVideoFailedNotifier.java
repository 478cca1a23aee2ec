package unnamed;

import com.elvatix.adunion.ad.video.platform.TouTiaoRewardVideoAdController;

/**
 * Delivers onVideoAdFailed with the captured message; skipped when the controller has no listener.
 */
public class RewardVideoFailedNotifier implements Runnable {

    final TouTiaoRewardVideoAdController controller;
    final String message;

    public RewardVideoFailedNotifier(TouTiaoRewardVideoAdController controller, String message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void run() {
        if (TouTiaoRewardVideoAdController.getAdListener(controller) != null) {
            TouTiaoRewardVideoAdController.getAdListener(controller).onVideoAdFailed(message);
        }
    }
}
