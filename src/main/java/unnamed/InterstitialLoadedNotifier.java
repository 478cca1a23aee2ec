/*
 * The listener is read from the dispatcher at run time, so one set or cleared after construction
 * but before the task runs decides whether onInterstitialLoaded fires; no report is sent.
 */
package unnamed;

import com.elvatix.adunion.ads.interstitial.platform.InterstitialCallbackDispatcher;

/**
 * Runnable that delivers the loaded callback; nothing happens when getListener(interstitial) returns null.
 */
public class InterstitialLoadedNotifier implements Runnable {

    final InterstitialCallbackDispatcher interstitial;

    public InterstitialLoadedNotifier(InterstitialCallbackDispatcher interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void run() {
        if (InterstitialCallbackDispatcher.getListener(interstitial) != null) {
            InterstitialCallbackDispatcher.getListener(interstitial).onInterstitialLoaded();
        }
    }
}
