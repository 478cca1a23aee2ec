/*
 * Runnable that delivers a click to the dispatcher's app listener when it runs. The listener is
 * read at run time, and the click is dropped if none is set.
 */
package unnamed;

import com.elvatix.adunion.ad.video.platform.RewardVideoCallbackDispatcher;

public class VideoClickRunnable implements Runnable {
    final RewardVideoCallbackDispatcher owner;

    public VideoClickRunnable(RewardVideoCallbackDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (RewardVideoCallbackDispatcher.getAdListener(owner) != null) {
            RewardVideoCallbackDispatcher.getAdListener(owner).onVideoAdClicked();
        }
    }
}
