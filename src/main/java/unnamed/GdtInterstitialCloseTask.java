package unnamed;

import com.elvatix.adunion.ads.interstitial.platform.GdtInterstitial;
import com.elvatix.adunion.core.report.AdEventReporter;

/**
 * Runs after close: calls reload() on the holder, then reports "3" for its position.
 */
class GdtInterstitialCloseTask implements Runnable {

    final GdtInterstitialListener listener;

    GdtInterstitialCloseTask(GdtInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.interstitialHolder.reload();
        AdEventReporter.reportRequest(GdtInterstitial.getPosition(listener.interstitialHolder), "3");
    }
}
