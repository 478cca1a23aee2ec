/*
 * Queued by RewardVideoAdListener.onAdDismissed: loads again through the wrapper's AdLoader, with
 * no null check, then reports a "5" request for the listener's position.
 */
package unnamed;

import com.elvatix.adunion.ads.rewardvideo.platform.RewardVideoAdWrapper;
import com.elvatix.adunion.core.report.AdEventReporter;

class RewardVideoReloadTask implements Runnable {

    final RewardVideoAdListener listener;

    RewardVideoReloadTask(RewardVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        RewardVideoAdWrapper.getAdLoader(listener.controller).load();
        AdEventReporter.reportRequest(listener.position, "5");
    }
}
