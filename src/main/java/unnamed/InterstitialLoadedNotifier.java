package unnamed;

/**
 * Runnable that delivers the loaded callback; nothing happens when a(interstitial) returns null.
 */
public class InterstitialLoadedNotifier implements Runnable {

    final com.elvatix.adunion.b.e.b.c_2 interstitial;

    public InterstitialLoadedNotifier(com.elvatix.adunion.b.e.b.c_2 interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void run() {
        if (com.elvatix.adunion.b.e.b.c_2.a(interstitial) != null) {
            com.elvatix.adunion.b.e.b.c_2.a(interstitial).onInterstitialLoaded();
        }
    }
}
