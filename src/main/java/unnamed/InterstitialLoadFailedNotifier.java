package unnamed;

import com.elvatix.adunion.ads.interstitial.platform.InterstitialCallbackDispatcher;

/**
 * Runnable that delivers load failure with the message captured at construction; skipped when
 * getListener(interstitial) is null.
 */
public class InterstitialLoadFailedNotifier implements Runnable {

    final InterstitialCallbackDispatcher interstitial;
    final String message;

    public InterstitialLoadFailedNotifier(InterstitialCallbackDispatcher interstitial, String message) {
        this.interstitial = interstitial;
        this.message = message;
    }

    @Override
    public void run() {
        if (InterstitialCallbackDispatcher.getListener(interstitial) != null) {
            InterstitialCallbackDispatcher.getListener(interstitial).onInterstitialLoadFailed(message);
        }
    }
}
