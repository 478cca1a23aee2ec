/*
 * Runnable that delivers video completion to the dispatcher's app listener when it runs. The
 * listener is read at run time, and the event is dropped if none is set.
 */
package unnamed;

import com.elvatix.adunion.ad.video.platform.RewardVideoCallbackDispatcher;

public class VideoCompleteRunnable implements Runnable {
    final RewardVideoCallbackDispatcher owner;

    public VideoCompleteRunnable(RewardVideoCallbackDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (RewardVideoCallbackDispatcher.getAdListener(owner) != null) {
            RewardVideoCallbackDispatcher.getAdListener(owner).onVideoAdComplete();
        }
    }
}
