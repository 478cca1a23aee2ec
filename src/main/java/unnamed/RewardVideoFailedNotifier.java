package unnamed;

/**
 * Delivers onVideoAdFailed with the captured message; skipped when a(controller) is null.
 */
public class RewardVideoFailedNotifier implements Runnable {

    final com.elvatix.adunion.b.g.b.e controller;
    final String message;

    public RewardVideoFailedNotifier(com.elvatix.adunion.b.g.b.e controller, String message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void run() {
        if (com.elvatix.adunion.b.g.b.e.a(controller) != null) {
            com.elvatix.adunion.b.g.b.e.a(controller).onVideoAdFailed(message);
        }
    }
}
