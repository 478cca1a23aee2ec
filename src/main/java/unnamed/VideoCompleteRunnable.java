package unnamed;

import com.elvatix.adunion.ad.video.platform.TouTiaoRewardVideoAdController;

public class VideoCompleteRunnable implements Runnable {
    final TouTiaoRewardVideoAdController owner;

    public VideoCompleteRunnable(TouTiaoRewardVideoAdController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Forwards playback completion to the owner's listener. It is skipped when that listener
        // is null.
        if (TouTiaoRewardVideoAdController.getAdListener(owner) != null) {
            TouTiaoRewardVideoAdController.getAdListener(owner).onVideoAdComplete();
        }
    }
}
