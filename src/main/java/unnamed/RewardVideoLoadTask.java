package unnamed;

public class RewardVideoLoadTask implements Runnable {

    final com.elvatix.adunion.b.g.b.b controller;

    public RewardVideoLoadTask(com.elvatix.adunion.b.g.b.b controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // When a(controller) is null, nothing loads and no "5" report is sent.
        if (com.elvatix.adunion.b.g.b.b.a(controller) != null) {
            com.elvatix.adunion.b.g.b.b.a(controller).loadAD();
            com.elvatix.adunion.core.c.c_2.a(com.elvatix.adunion.b.g.b.b.b(controller), "5");
        }
    }
}
