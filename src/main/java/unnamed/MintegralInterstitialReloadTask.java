/*
 * Queued by MintegralInterstitialVideoListener.onAdClose to load the next interstitial on the
 * controller's handler and report a "3" request; setting reloaded afterwards makes that listener
 * drop later load results.
 */
package unnamed;

import com.elvatix.adunion.ads.interstitial.platform.MintegralInterstitial;
import com.elvatix.adunion.core.report.AdEventReporter;

class MintegralInterstitialReloadTask implements Runnable {

    final MintegralInterstitialVideoListener listener;

    MintegralInterstitialReloadTask(MintegralInterstitialVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Order: load starts, "3" is reported for the position, then reloaded is set.
        MintegralInterstitial.getHandler(listener.controller).load();
        AdEventReporter.reportRequest(listener.position, "3");
        listener.controller.reloaded.set(true);
    }
}
