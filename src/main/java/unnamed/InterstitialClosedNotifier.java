/*
 * The listener is looked up when the task runs, not when it is built, so whichever listener the
 * dispatcher holds at that moment gets onInterstitialClosed; no report is sent.
 */
package unnamed;

import com.elvatix.adunion.ads.interstitial.platform.InterstitialCallbackDispatcher;

/**
 * Runnable that delivers the closed callback; skipped when getListener(interstitial) is null.
 */
public class InterstitialClosedNotifier implements Runnable {

    final InterstitialCallbackDispatcher interstitial;

    public InterstitialClosedNotifier(InterstitialCallbackDispatcher interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void run() {
        if (InterstitialCallbackDispatcher.getListener(interstitial) != null) {
            InterstitialCallbackDispatcher.getListener(interstitial).onInterstitialClosed();
        }
    }
}
