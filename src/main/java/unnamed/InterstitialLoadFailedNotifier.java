package unnamed;

/**
 * Runnable that delivers load failure with the message captured at construction; skipped when
 * a(interstitial) is null.
 */
public class InterstitialLoadFailedNotifier implements Runnable {

    final com.elvatix.adunion.b.e.b.c_2 interstitial;
    final String message;

    public InterstitialLoadFailedNotifier(com.elvatix.adunion.b.e.b.c_2 interstitial, String message) {
        this.interstitial = interstitial;
        this.message = message;
    }

    @Override
    public void run() {
        if (com.elvatix.adunion.b.e.b.c_2.a(interstitial) != null) {
            com.elvatix.adunion.b.e.b.c_2.a(interstitial).onInterstitialLoadFailed(message);
        }
    }
}
