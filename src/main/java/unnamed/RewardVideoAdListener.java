package unnamed;

import cn.m4399.ad.api.VideoAdListener;

import com.elvatix.adunion.core.model.AdPosition;

/**
 * Each override calls super first, then forwards to a_4; player-created, play-start and hide only
 * call super.
 */
public class RewardVideoAdListener extends VideoAdListener {

    final com.elvatix.adunion.b.g.b.c_2 controller;
    final AdPosition position;

    public RewardVideoAdListener(com.elvatix.adunion.b.g.b.c_2 controller, AdPosition position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public void onAdImpressed() {
        super.onAdImpressed();
        controller.a_4.onVideoAdShow();
    }

    @Override
    public void onVideoPlayCompleted() {
        super.onVideoPlayCompleted();
        controller.a_4.onVideoAdComplete();
    }

    @Override
    public void onVideoPlayerCreated() {
        super.onVideoPlayerCreated();
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        controller.a_4.onVideoAdClicked();
    }

    @Override
    public void onAdDismissed() {
        super.onAdDismissed();
        // Closed is reported before the reload task is handed off; that task loads again and
        // reports "5".
        controller.a_4.onVideoAdClosed();
        com.elvatix.library.b.d.a(new RewardVideoReloadTask(this));
    }

    @Override
    public void onAdError(String message) {
        super.onAdError(message);
        // Playback errors use the same failed callback and tag as load failures.
        controller.a_4.onVideoAdFailed(com.elvatix.adunion.a.a.a("Reward Video", message));
    }

    @Override
    public void onAdHided(boolean converted) {
        super.onAdHided(converted);
    }
}
