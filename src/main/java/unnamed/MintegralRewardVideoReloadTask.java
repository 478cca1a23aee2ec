/*
 * Queued by MintegralRewardVideoListener.onAdClose to start the next load on the controller's
 * handler and report a "5" request; unlike the interstitial reload task it sets no flag, so the
 * next load result is still forwarded.
 */
package unnamed;

import com.elvatix.adunion.ads.rewardvideo.platform.MintegralRewardVideoAdController;
import com.elvatix.adunion.core.report.AdEventReporter;

class MintegralRewardVideoReloadTask implements Runnable {

    final MintegralRewardVideoListener listener;

    MintegralRewardVideoReloadTask(MintegralRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // With no handler, neither the load nor the "5" report happens.
        if (MintegralRewardVideoAdController.getHandler(listener.controller) != null) {
            MintegralRewardVideoAdController.getHandler(listener.controller).load();
            AdEventReporter.reportRequest(listener.position, "5");
        }
    }
}
