package unnamed;

import com.mintegral.msdk.out.RewardVideoListener;
import com.elvatix.adunion.core.model.AdPosition;

/**
 * Forwards Mintegral reward video callbacks to a_4; onLoadSuccess is ignored, so loaded waits for
 * onVideoLoadSuccess.
 */
public class MintegralRewardVideoListener implements RewardVideoListener {

    final com.elvatix.adunion.b.g.b.d controller;
    final AdPosition position;

    public MintegralRewardVideoListener(com.elvatix.adunion.b.g.b.d controller, AdPosition position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public void onLoadSuccess(String s, String s1) {
    }

    @Override
    public void onVideoLoadSuccess(String s, String s1) {
        controller.a_4.onVideoAdLoaded();
    }

    @Override
    public void onVideoLoadFail(String message) {
        controller.a_4.onVideoAdFailed(com.elvatix.adunion.a.a.a("Reward Video", message));
    }

    @Override
    public void onAdShow() {
        controller.a_4.onVideoAdShow();
    }

    @Override
    public void onAdClose(boolean b, String s, float v) {
        controller.a_4.onVideoAdClosed();
        // Closed is reported first, then a reload task is handed off; the close arguments are
        // unused.
        com.elvatix.library.b.d.a(new MintegralRewardVideoReloadTask(this));
    }

    @Override
    public void onShowFail(String message) {
        // A show failure is reported as failed with the same tag as a load failure.
        controller.a_4.onVideoAdFailed(com.elvatix.adunion.a.a.a("Reward Video", message));
    }

    @Override
    public void onVideoAdClicked(String s, String s1) {
        controller.a_4.onVideoAdClicked();
    }

    @Override
    public void onVideoComplete(String s, String s1) {
        controller.a_4.onVideoAdComplete();
    }

    @Override
    public void onEndcardShow(String s, String s1) {

    }
}
