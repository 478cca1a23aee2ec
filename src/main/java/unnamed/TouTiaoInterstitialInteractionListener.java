package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Loaded is reported on render success, not when the ad list arrives.
 */
public class TouTiaoInterstitialInteractionListener implements TTNativeExpressAd.AdInteractionListener {

    final com.elvatix.adunion.b.e.b.e controller;
    final TTNativeExpressAd expressAd;

    public TouTiaoInterstitialInteractionListener(com.elvatix.adunion.b.e.b.e controller, TTNativeExpressAd expressAd) {
        this.controller = controller;
        this.expressAd = expressAd;
    }

    @Override
    public void onAdDismiss() {
        controller.b.onInterstitialClosed();
        com.elvatix.adunion.core.c.c_2.a(com.elvatix.adunion.b.e.b.e.b(controller), "3");
        // A view that still has a parent cannot be added to another one, so it is detached; a view
        // with no parent is left as is.
        ViewGroup parent = (ViewGroup) expressAd.getExpressAdView().getParent();
        if (null != parent) {
            parent.removeView(expressAd.getExpressAdView());
        }
        com.elvatix.adunion.core.c.c_2.a(com.elvatix.adunion.b.e.b.e.b(controller), "3");
        // The position goes back into a(controller, ...) only after the view is removed.
        com.elvatix.adunion.b.e.b.e.a(controller, com.elvatix.adunion.b.e.b.e.b(controller));
    }

    @Override
    public void onAdClicked(View view, int type) {
        controller.b.onInterstitialClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        com.elvatix.adunion.core.c.c_2.b(com.elvatix.adunion.b.e.b.e.b(controller), "3");
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        // Render failure is reported as a load failure with the SDK code and message.
        controller.b.onInterstitialLoadFailed(com.elvatix.adunion.a.a.a("Interstitial", i, s));
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        controller.b.onInterstitialLoaded();
    }
}
