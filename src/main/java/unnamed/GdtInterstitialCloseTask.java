package unnamed;

/**
 * Runs after close: calls c() on the holder, then reports "3" for c(holder).
 */
class GdtInterstitialCloseTask implements Runnable {

    final GdtInterstitialListener listener;

    GdtInterstitialCloseTask(GdtInterstitialListener l) {
        listener = l;
    }

    @Override
    public void run() {
        listener.interstitialHolder.c();
        com.elvatix.adunion.core.c.c_2.a(com.elvatix.adunion.b.e.b.b.c(listener.interstitialHolder), "3");
    }
}
