/*
 * Starts a load on the controller's RewardVideoAD and then sends a "5" request report for the
 * controller's position, the same code both reward reload tasks send.
 */
package unnamed;

import com.elvatix.adunion.ads.rewardvideo.platform.RewardVideoAdController;
import com.elvatix.adunion.core.report.AdEventReporter;

public class RewardVideoLoadTask implements Runnable {

    final RewardVideoAdController controller;

    public RewardVideoLoadTask(RewardVideoAdController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // When the controller has no RewardVideoAD, nothing loads and no "5" report is sent.
        if (RewardVideoAdController.getRewardVideoAD(controller) != null) {
            RewardVideoAdController.getRewardVideoAD(controller).loadAD();
            // Sent after loadAD is called, not after it succeeds.
            AdEventReporter.reportRequest(RewardVideoAdController.getPosition(controller), "5");
        }
    }
}
