package unnamed;

import com.elvatix.adunion.ads.interstitial.platform.InterstitialCallbackDispatcher;
import com.elvatix.adunion.core.report.AdEventReporter;

/**
 * Runnable that delivers the click callback; skipped when getListener(interstitial) is null.
 */
public class InterstitialClickedNotifier implements Runnable {

    final InterstitialCallbackDispatcher interstitial;

    public InterstitialClickedNotifier(InterstitialCallbackDispatcher interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void run() {
        if (InterstitialCallbackDispatcher.getListener(interstitial) != null) {
            InterstitialCallbackDispatcher.getListener(interstitial).onInterstitialClicked();

            // The extra "3" report is sent only when isReportClick(interstitial) is true and a
            // listener exists.
            if (InterstitialCallbackDispatcher.isReportClick(interstitial)) {
                AdEventReporter.reportClick(InterstitialCallbackDispatcher.getPosition(interstitial), "3");
            }
        }
    }
}
