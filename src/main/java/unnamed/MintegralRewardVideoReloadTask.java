package unnamed;

class MintegralRewardVideoReloadTask implements Runnable {

    final MintegralRewardVideoListener listener;

    MintegralRewardVideoReloadTask(MintegralRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // With a(controller) null, neither the load nor the "5" report happens.
        if (com.elvatix.adunion.b.g.b.d.a(listener.controller) != null) {
            com.elvatix.adunion.b.g.b.d.a(listener.controller).load();
            com.elvatix.adunion.core.c.c_2.a(listener.position, "5");
        }
    }
}
