/*
 * Bridges Mintegral interstitial video callbacks to controller.listener. Load success and failure
 * are forwarded only while controller.reloaded is false; show failure is sent as a load failure
 * with the "Interstitial" tag and no such check. Showing reports a "3" exposure for the position,
 * and close tells the listener before queuing MintegralInterstitialReloadTask, which reads this
 * listener's controller and position.
 */
package unnamed;

import com.elvatix.adunion.ads.interstitial.platform.MintegralInterstitial;
import com.elvatix.adunion.core.report.AdEventReporter;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.library.util.ThreadUtils;
import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.elvatix.adunion.core.model.AdPosition;

public class MintegralInterstitialVideoListener implements InterstitialVideoListener {

    final MintegralInterstitial controller;
    final AdPosition position;

    public MintegralInterstitialVideoListener(MintegralInterstitial controller, AdPosition position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public void onLoadSuccess(String placementId, String unitId) {

    }

    @Override
    public void onVideoLoadSuccess(String placementId, String unitId) {
        // Load results are dropped once reloaded is true; MintegralInterstitialReloadTask sets it
        // after each reload.
        if (controller.reloaded.get()) {
            return;
        }

        controller.listener.onInterstitialLoaded();
    }

    @Override
    public void onVideoLoadFail(String message) {
        // Same guard as success: after a reload, failures are dropped too, so the app hears
        // neither outcome.
        if (controller.reloaded.get()) {
            return;
        }

        controller.listener.onInterstitialLoadFailed(AdErrorFactory.createError("Interstitial", message));
    }

    @Override
    public void onAdShow() {
        AdEventReporter.reportExposure(position, "3");
    }

    @Override
    public void onAdClose(boolean isCompleteView) {
        controller.listener.onInterstitialClosed();
        // The reload runs via ThreadUtils after the closed callback; once it sets reloaded,
        // results reaching the guards above are dropped.
        ThreadUtils.execute(new MintegralInterstitialReloadTask(this));
    }

    @Override
    public void onShowFail(String message) {
        // Not guarded by reloaded, so show failures reach the app even after a reload.
        controller.listener.onInterstitialLoadFailed(AdErrorFactory.createError("Interstitial", message));
    }

    @Override
    public void onVideoAdClicked(String placementId, String unitId) {
        controller.listener.onInterstitialClicked();
    }

    @Override
    public void onVideoComplete(String placementId, String unitId) {

    }

    @Override
    public void onAdCloseWithIVReward(boolean isComplete, int rewardAlertStatus) {

    }

    @Override
    public void onEndcardShow(String placementId, String unitId) {

    }
}
