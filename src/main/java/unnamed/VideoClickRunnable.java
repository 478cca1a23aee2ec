package unnamed;

import com.elvatix.adunion.ad.video.platform.TouTiaoRewardVideoAdController;

public class VideoClickRunnable implements Runnable {
    final TouTiaoRewardVideoAdController owner;

    public VideoClickRunnable(TouTiaoRewardVideoAdController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Forwards a click to the owner's listener. Nothing happens when that listener is null.
        if (TouTiaoRewardVideoAdController.getAdListener(owner) != null) {
            TouTiaoRewardVideoAdController.getAdListener(owner).onVideoAdClicked();
        }
    }
}
