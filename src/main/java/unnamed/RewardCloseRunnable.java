/*
 * Runs after a TT reward video closes. It requests a new ad for the same loader and position and
 * reports that request.
 */
package unnamed;

import com.elvatix.adunion.ad.video.platform.TtRewardVideoLoader;
import com.elvatix.adunion.core.report.AdEventReporter;

class RewardCloseRunnable implements Runnable {
    final RewardInteractionListener interactionListener;

    RewardCloseRunnable(RewardInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        // Loader and position are reached through the interaction listener's load listener.
        TtRewardVideoLoader.loadAd(interactionListener.loadListener.loader, interactionListener.loadListener.position);
        // The request report uses "5" as its second argument.
        AdEventReporter.reportRequest(interactionListener.loadListener.position, "5");
    }
}
