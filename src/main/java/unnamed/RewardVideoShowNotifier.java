package unnamed;

/**
 * Delivers onVideoAdShow; skipped when a(controller) is null.
 */
public class RewardVideoShowNotifier implements Runnable {

    final com.elvatix.adunion.b.g.b.e controller;

    public RewardVideoShowNotifier(com.elvatix.adunion.b.g.b.e controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (com.elvatix.adunion.b.g.b.e.a(controller) != null) {
            com.elvatix.adunion.b.g.b.e.a(controller).onVideoAdShow();
        }
    }
}
