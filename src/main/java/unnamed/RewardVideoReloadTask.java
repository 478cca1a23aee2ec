package unnamed;

class RewardVideoReloadTask implements Runnable {

    final RewardVideoAdListener listener;

    RewardVideoReloadTask(RewardVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Loads again, then reports "5" for the listener's position.
        com.elvatix.adunion.b.g.b.c_2.a(listener.controller).load();
        com.elvatix.adunion.core.c.c_2.a(listener.position, "5");
    }
}
