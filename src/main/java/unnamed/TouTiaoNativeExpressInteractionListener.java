package unnamed;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Maps express ad interactions to the native listener; each callback does nothing when
 * a(controller) is null.
 */
public class TouTiaoNativeExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    final com.elvatix.adunion.b.f.b.d controller;

    public TouTiaoNativeExpressInteractionListener(com.elvatix.adunion.b.f.b.d controller) {
        this.controller = controller;
    }

    @Override
    public void onAdClicked(View view, int type) {
        if (com.elvatix.adunion.b.f.b.d.a(controller) != null) {
            com.elvatix.adunion.b.f.b.d.a(controller).onNativeAdClicked();
            // The "4" click report is sent only when a listener is present.
            com.elvatix.adunion.core.c.c_2.e(com.elvatix.adunion.b.f.b.d.c(controller), "4");
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        if (com.elvatix.adunion.b.f.b.d.a(controller) != null) {
            com.elvatix.adunion.b.f.b.d.a(controller).onNativeAdExposure();
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // Logs milliseconds since the time stored before render(), e.g. stored at 1000 and failing
        // at 1350 logs 350.
        Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - com.elvatix.adunion.b.f.b.d.d(controller)));
        if (com.elvatix.adunion.b.f.b.d.a(controller) != null) {
            com.elvatix.adunion.b.f.b.d.a(controller).onNativeAdError(com.elvatix.adunion.a.a.a("Native", code, msg));
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - com.elvatix.adunion.b.f.b.d.d(controller)));
        if (com.elvatix.adunion.b.f.b.d.a(controller) != null) {
            // Render success, not the ad load, reports the native ad as loaded, passing the
            // rendered view.
            com.elvatix.adunion.b.f.b.d.a(controller).onNativeAdLoaded(view);
        }
    }
}
