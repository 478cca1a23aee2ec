package unnamed;

import com.elvatix.adunion.ad.video.platform.TouTiaoRewardVideoAdController;

/**
 * Delivers onVideoAdShow; skipped when the controller has no listener.
 */
public class RewardVideoShowNotifier implements Runnable {

    final TouTiaoRewardVideoAdController controller;

    public RewardVideoShowNotifier(TouTiaoRewardVideoAdController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (TouTiaoRewardVideoAdController.getAdListener(controller) != null) {
            TouTiaoRewardVideoAdController.getAdListener(controller).onVideoAdShow();
        }
    }
}
