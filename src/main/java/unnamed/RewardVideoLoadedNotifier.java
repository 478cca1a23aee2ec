package unnamed;

import com.elvatix.adunion.ad.video.platform.TouTiaoRewardVideoAdController;

/**
 * Delivers onVideoAdLoaded; skipped when the controller has no listener.
 */
public class RewardVideoLoadedNotifier implements Runnable {

    final TouTiaoRewardVideoAdController controller;

    public RewardVideoLoadedNotifier(TouTiaoRewardVideoAdController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (TouTiaoRewardVideoAdController.getAdListener(controller) != null) {
            TouTiaoRewardVideoAdController.getAdListener(controller).onVideoAdLoaded();
        }
    }
}
