/*
 * Maps express interstitial interactions to controller.listener: render success is the loaded
 * signal and render failure a load failure with the SDK code, so loading only counts as done once
 * the ad has rendered. Showing reports a "3" exposure. Dismiss tells the listener, removes the ad
 * view from its parent, sends a "3" request report before and after that removal, and loads again
 * for the same position.
 */
package unnamed;

import com.elvatix.adunion.ads.interstitial.platform.TouTiaoInterstitial;
import com.elvatix.adunion.core.report.AdEventReporter;
import com.elvatix.adunion.error.AdErrorFactory;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class TouTiaoInterstitialInteractionListener implements TTNativeExpressAd.AdInteractionListener {

    final TouTiaoInterstitial controller;
    /**
     * Used only on dismiss, to find the view to detach.
     */
    final TTNativeExpressAd expressAd;

    public TouTiaoInterstitialInteractionListener(TouTiaoInterstitial controller, TTNativeExpressAd expressAd) {
        this.controller = controller;
        this.expressAd = expressAd;
    }

    @Override
    public void onAdDismiss() {
        controller.listener.onInterstitialClosed();
        AdEventReporter.reportRequest(TouTiaoInterstitial.getPosition(controller), "3");
        // A parent that is not a ViewGroup makes this cast throw.
        ViewGroup parent = (ViewGroup) expressAd.getExpressAdView().getParent();
        // A view with no parent is left as is.
        if (null != parent) {
            parent.removeView(expressAd.getExpressAdView());
        }
        AdEventReporter.reportRequest(TouTiaoInterstitial.getPosition(controller), "3");
        // The position goes back into loadAd(controller, ...) only after the view is removed.
        TouTiaoInterstitial.loadAd(controller, TouTiaoInterstitial.getPosition(controller));
    }

    @Override
    public void onAdClicked(View view, int type) {
        controller.listener.onInterstitialClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        AdEventReporter.reportExposure(TouTiaoInterstitial.getPosition(controller), "3");
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        controller.listener.onInterstitialLoadFailed(AdErrorFactory.createError("Interstitial", code, msg));
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        controller.listener.onInterstitialLoaded();
    }
}
