package unnamed;

/**
 * Runnable that delivers the closed callback; skipped when a(interstitial) is null.
 */
public class InterstitialClosedNotifier implements Runnable {

    final com.elvatix.adunion.b.e.b.c_2 interstitial;

    public InterstitialClosedNotifier(com.elvatix.adunion.b.e.b.c_2 interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void run() {
        if (com.elvatix.adunion.b.e.b.c_2.a(interstitial) != null) {
            com.elvatix.adunion.b.e.b.c_2.a(interstitial).onInterstitialClosed();
        }
    }
}
