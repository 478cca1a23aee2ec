package unnamed;

import com.elvatix.adunion.ads.interstitial.platform.MintegralInterstitial;

/**
 * Wraps show() on the handler from getHandler(controller) so it can run as a task.
 */
public class MintegralInterstitialShowTask implements Runnable {

    final MintegralInterstitial controller;

    public MintegralInterstitialShowTask(MintegralInterstitial controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        MintegralInterstitial.getHandler(controller).show();
    }
}
