/*
 * getAdListener is read when the task runs, so the listener held by the dispatcher then gets
 * onVideoAdLoaded, and one cleared before then means no callback.
 */
package unnamed;

import com.elvatix.adunion.ad.video.platform.RewardVideoCallbackDispatcher;

/**
 * Delivers onVideoAdLoaded; skipped when the controller has no listener.
 */
public class RewardVideoLoadedNotifier implements Runnable {

    final RewardVideoCallbackDispatcher controller;

    public RewardVideoLoadedNotifier(RewardVideoCallbackDispatcher controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (RewardVideoCallbackDispatcher.getAdListener(controller) != null) {
            RewardVideoCallbackDispatcher.getAdListener(controller).onVideoAdLoaded();
        }
    }
}
