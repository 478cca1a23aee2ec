/*
 * Render results, not load results, are what reach the app as loaded or error; each render outcome
 * is first logged at error level with the milliseconds since TouTiaoNativeAdListener stamped
 * setLoadTime, even when no listener is set. Only clicks are reported ("4") here, and only with a
 * listener.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvatix.adunion.ads.nativead.platform.NativeExpressAdPlatform;
import com.elvatix.adunion.core.report.AdEventReporter;
import com.elvatix.adunion.error.AdErrorFactory;

/**
 * Maps express ad interactions to the native listener; each callback does nothing when
 * the listener is null.
 */
public class TouTiaoNativeExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    final NativeExpressAdPlatform controller;

    public TouTiaoNativeExpressInteractionListener(NativeExpressAdPlatform controller) {
        this.controller = controller;
    }

    @Override
    public void onAdClicked(View view, int type) {
        if (NativeExpressAdPlatform.getListener(controller) != null) {
            NativeExpressAdPlatform.getListener(controller).onNativeAdClicked();
            // With no listener the click is neither forwarded nor reported.
            AdEventReporter.reportClick(NativeExpressAdPlatform.getPosition(controller), "4");
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        if (NativeExpressAdPlatform.getListener(controller) != null) {
            // No exposure report is sent here, unlike clicks.
            NativeExpressAdPlatform.getListener(controller).onNativeAdExposure();
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // E.g. load time 1000 and failure at 1350 logs "render fail:350".
        Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - NativeExpressAdPlatform.getLoadTime(controller)));
        if (NativeExpressAdPlatform.getListener(controller) != null) {
            NativeExpressAdPlatform.getListener(controller).onNativeAdError(AdErrorFactory.createError("Native", code, msg));
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - NativeExpressAdPlatform.getLoadTime(controller)));
        if (NativeExpressAdPlatform.getListener(controller) != null) {
            // The rendered view from the callback is what reaches onNativeAdLoaded.
            NativeExpressAdPlatform.getListener(controller).onNativeAdLoaded(view);
        }
    }
}
