package unnamed;

import com.elvatix.adunion.ad.video.platform.TtRewardVideoLoader;
import com.elvatix.adunion.core.report.AdEventReporter;

class RewardCloseRunnable implements Runnable {
    final RewardInteractionListener outer;

    RewardCloseRunnable(RewardInteractionListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Preloads the next reward video for the same position and records that request.
        TtRewardVideoLoader.loadAd(outer.outer.loader, outer.outer.position);
        AdEventReporter.reportRequest(outer.outer.position, "5");
    }
}
