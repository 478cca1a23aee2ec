/*
 * Receives the express ad load result for a TouTiaoInterstitial: errors go to
 * onInterstitialLoadFailed with the "Interstitial" tag and SDK code, while a loaded ad is stored,
 * bound and rendered without any loaded callback here.
 */
package unnamed;

import com.elvatix.adunion.ads.interstitial.platform.TouTiaoInterstitial;
import com.elvatix.adunion.error.AdErrorFactory;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class TouTiaoInterstitialAdListener implements TTAdNative.NativeExpressAdListener {

    final TouTiaoInterstitial controller;

    public TouTiaoInterstitialAdListener(TouTiaoInterstitial controller) {
        this.controller = controller;
    }

    @Override
    public void onError(int errorCode, String message) {
        controller.listener.onInterstitialLoadFailed(
                AdErrorFactory.createError("Interstitial", errorCode, message));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list returns silently, so the app gets neither a load nor a failure
        // callback.
        if (ads == null || ads.size() == 0) {
            return;
        }

        // Only the first ad is kept; it is stored, then read back through getAd(controller) for the
        // render call.
        TouTiaoInterstitial.setAd(controller, ads.get(0));

        TouTiaoInterstitial.bindAd(controller, TouTiaoInterstitial.getAd(controller));

        // The loaded callback is left to render, as in
        // TouTiaoInterstitialInteractionListener.onRenderSuccess.
        TouTiaoInterstitial.getAd(controller).render();
    }
}
