/*
 * Unlike the Mintegral and wrapper listeners, the message reaches onVideoAdFailed as a plain
 * string, not wrapped by AdErrorFactory; getAdListener is read at run time, so the listener
 * current then is called.
 */
package unnamed;

import com.elvatix.adunion.ad.video.platform.RewardVideoCallbackDispatcher;

/**
 * Delivers onVideoAdFailed with the captured message; skipped when the controller has no listener.
 */
public class RewardVideoFailedNotifier implements Runnable {

    final RewardVideoCallbackDispatcher controller;
    final String message;

    public RewardVideoFailedNotifier(RewardVideoCallbackDispatcher controller, String message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void run() {
        if (RewardVideoCallbackDispatcher.getAdListener(controller) != null) {
            RewardVideoCallbackDispatcher.getAdListener(controller).onVideoAdFailed(message);
        }
    }
}
