package unnamed;

/**
 * Runnable that delivers the click callback; skipped when a(interstitial) is null.
 */
public class InterstitialClickedNotifier implements Runnable {

    final com.elvatix.adunion.b.e.b.c_2 interstitial;

    public InterstitialClickedNotifier(com.elvatix.adunion.b.e.b.c_2 interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void run() {
        if (com.elvatix.adunion.b.e.b.c_2.a(interstitial) != null) {
            com.elvatix.adunion.b.e.b.c_2.a(interstitial).onInterstitialClicked();

            // The extra "3" report is sent only when b(interstitial) is true and a listener
            // exists.
            if (com.elvatix.adunion.b.e.b.c_2.b(interstitial)) {
                com.elvatix.adunion.core.c.c_2.e(com.elvatix.adunion.b.e.b.c_2.c(interstitial), "3");
            }
        }
    }
}
