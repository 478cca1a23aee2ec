package unnamed;

/**
 * Wraps show() on the ad from a(controller) so it can run as a task.
 */
public class MintegralInterstitialShowTask implements Runnable {

    final com.elvatix.adunion.b.e.b.d controller;

    public MintegralInterstitialShowTask(com.elvatix.adunion.b.e.b.d controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        com.elvatix.adunion.b.e.b.d.a(controller).show();
    }
}
