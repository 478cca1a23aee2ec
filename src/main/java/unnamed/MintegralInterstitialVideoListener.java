package unnamed;

import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.elvatix.adunion.core.model.AdPosition;

/**
 * Forwards Mintegral interstitial video callbacks to the controller; onLoadSuccess is ignored, so
 * loaded waits for the video.
 */
public class MintegralInterstitialVideoListener implements InterstitialVideoListener {

    final com.elvatix.adunion.b.e.b.d controller;
    final AdPosition position;

    public MintegralInterstitialVideoListener(com.elvatix.adunion.b.e.b.d controller, AdPosition position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public void onLoadSuccess(String p0, String p1) {

    }

    @Override
    public void onVideoLoadSuccess(String p0, String p1) {
        // Load results are dropped once a_4 is true; MintegralInterstitialReloadTask sets it after
        // each reload.
        if (controller.a_4.get()) {
            return;
        }

        controller.b.onInterstitialLoaded();
    }

    @Override
    public void onVideoLoadFail(String message) {
        if (controller.a_4.get()) {
            return;
        }

        controller.b.onInterstitialLoadFailed(com.elvatix.adunion.a.a.a("Interstitial", message));
    }

    @Override
    public void onAdShow() {
        com.elvatix.adunion.core.c.c_2.b(position, "3");
    }

    @Override
    public void onAdClose(boolean b) {
        controller.b.onInterstitialClosed();
        // Closed is reported first, then a reload task is handed off.
        com.elvatix.library.b.d.a(new MintegralInterstitialReloadTask(this));
    }

    @Override
    public void onShowFail(String message) {
        // A show failure goes out through the load-failed callback with the same message format.
        controller.b.onInterstitialLoadFailed(com.elvatix.adunion.a.a.a("Interstitial", message));
    }

    @Override
    public void onVideoAdClicked(String p0, String p1) {
        controller.b.onInterstitialClicked();
    }

    @Override
    public void onVideoComplete(String p0, String p1) {

    }

    @Override
    public void onAdCloseWithIVReward(boolean b, int i) {

    }

    @Override
    public void onEndcardShow(String p0, String p1) {

    }
}
