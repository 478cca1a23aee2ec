/*
 * Handles the express native ad load for NativeExpressAdPlatform: the first ad is stored, set up
 * through setupExpressAd, time-stamped and rendered, and the result reaches the app later through
 * render callbacks.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvatix.adunion.ads.nativead.platform.NativeExpressAdPlatform;
import com.elvatix.adunion.error.AdErrorFactory;

import java.util.List;

public class TouTiaoNativeAdListener implements TTAdNative.NativeExpressAdListener {

    final NativeExpressAdPlatform controller;

    public TouTiaoNativeAdListener(NativeExpressAdPlatform controller) {
        this.controller = controller;
    }

    @Override
    public void onError(int errorCode, String message) {
        // Load errors go straight to the listener with the "Native" tag and the SDK code.
        NativeExpressAdPlatform.getListener(controller).onNativeAdError(
                AdErrorFactory.createError("Native", errorCode, message));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list returns with no callback, so the app hears nothing.
        if (ads == null || ads.size() == 0) {
            return;
        }

        NativeExpressAdPlatform.setExpressAd(controller, ads.get(0));

        NativeExpressAdPlatform.setupExpressAd(controller, NativeExpressAdPlatform.getExpressAd(controller));

        // Stamped just before render so TouTiaoNativeExpressInteractionListener can log render
        // time; e.g. stamp 1000, render done at 1350 logs 350.
        NativeExpressAdPlatform.setLoadTime(controller, System.currentTimeMillis());

        NativeExpressAdPlatform.getExpressAd(controller).render();
    }
}
