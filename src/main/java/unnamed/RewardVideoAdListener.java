/*
 * Bridges video ad events to the wrapper's listener: impression to show, play completed to
 * complete, click, dismiss to closed, error to failed with the "Reward Video" tag. Dismiss also
 * queues RewardVideoReloadTask, which reads this listener's controller and position.
 * getListener(controller) is never null-checked, and onAdHided's converted flag is not passed on.
 */
package unnamed;

import com.elvatix.adunion.ads.rewardvideo.platform.RewardVideoAdWrapper;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.library.util.ThreadUtils;
import cn.m4399.ad.api.VideoAdListener;

import com.elvatix.adunion.core.model.AdPosition;

/**
 * Each override calls super first, then forwards to the listener; player-created, play-start and hide only
 * call super.
 */
public class RewardVideoAdListener extends VideoAdListener {

    /**
     * Read by RewardVideoReloadTask to reach the wrapper's AdLoader.
     */
    final RewardVideoAdWrapper controller;
    /**
     * Used only by the reload task for its "5" request report.
     */
    final AdPosition position;

    public RewardVideoAdListener(RewardVideoAdWrapper controller, AdPosition position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public void onAdImpressed() {
        super.onAdImpressed();
        RewardVideoAdWrapper.getListener(controller).onVideoAdShow();
    }

    @Override
    public void onVideoPlayCompleted() {
        super.onVideoPlayCompleted();
        RewardVideoAdWrapper.getListener(controller).onVideoAdComplete();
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
        RewardVideoAdWrapper.getListener(controller).onVideoAdClicked();
    }

    @Override
    public void onAdDismissed() {
        super.onAdDismissed();
        RewardVideoAdWrapper.getListener(controller).onVideoAdClosed();
        // Queued after the closed callback; the task loads through getAdLoader(controller) and
        // reports, with no null check.
        ThreadUtils.execute(new RewardVideoReloadTask(this));
    }

    @Override
    public void onAdError(String message) {
        super.onAdError(message);
        RewardVideoAdWrapper.getListener(controller).onVideoAdFailed(AdErrorFactory.createError("Reward Video", message));
    }

    @Override
    public void onAdHided(boolean converted) {
        super.onAdHided(converted);
    }
}
