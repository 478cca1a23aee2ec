package unnamed;

class MintegralInterstitialReloadTask implements Runnable {

    final MintegralInterstitialVideoListener listener;

    MintegralInterstitialReloadTask(MintegralInterstitialVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Order: load starts, "3" is reported for the position, then a_4 is set.
        com.elvatix.adunion.b.e.b.d.a(listener.controller).load();
        com.elvatix.adunion.core.c.c_2.a(listener.position, "3");
        listener.controller.a_4.set(true);
    }
}
