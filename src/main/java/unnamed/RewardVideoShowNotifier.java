/*
 * The listener is read at run time, so the one current when the task runs gets onVideoAdShow; no
 * exposure report is sent here.
 */
package unnamed;

import com.elvatix.adunion.ad.video.platform.RewardVideoCallbackDispatcher;

/**
 * Delivers onVideoAdShow; skipped when the controller has no listener.
 */
public class RewardVideoShowNotifier implements Runnable {

    final RewardVideoCallbackDispatcher controller;

    public RewardVideoShowNotifier(RewardVideoCallbackDispatcher controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (RewardVideoCallbackDispatcher.getAdListener(controller) != null) {
            RewardVideoCallbackDispatcher.getAdListener(controller).onVideoAdShow();
        }
    }
}
